/*
 * Opens the detail screen for a tapped row of SpotActivity's list, reading the quote object from
 * the row view's tag and handing it to IntentUtil.toActivity.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalrovel.qh.adapter.FurtherRankAdapter;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.IntentUtil;
import com.jalrovel.qh.utils.Log;

final class SpotItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SpotActivity activity;

  SpotItemClickListener(SpotActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // A tap is acted on only while the list's isScrolling flag is true; in every other state the
    // click is ignored.
    if (this.activity.listView.isScrolling)
    {
      Object tag = view.getTag();
      if (tag != null)
      {
        Log.i("MainActivity ListView", "onItemClick Event");
        // The tag is cast to FurtherRankAdapter.TextViewColumn, and a row whose column holds no hq
        // opens nothing.
        sim_hqinfo hq = ((FurtherRankAdapter.TextViewColumn)tag).hq;
        if (hq != null)
          IntentUtil.toActivity(hq, this.activity);
      }
    }
  }
}
