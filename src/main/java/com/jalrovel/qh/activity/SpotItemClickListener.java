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

  SpotItemClickListener(SpotActivity paramSpotActivity)
  {
    this.activity = paramSpotActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Opens a quote only while the list's isScrolling flag is set.
    if (this.activity.listView.isScrolling)
    {
      // Rows without a tag, and column tags holding no quote, are ignored.
      Object localObject = paramView.getTag();
      if (localObject != null)
      {
        Log.i("MainActivity ListView", "onItemClick Event");
        // The tag must be a FurtherRankAdapter.TextViewColumn, or the cast throws.
        sim_hqinfo localsim_hqinfo = ((FurtherRankAdapter.TextViewColumn)localObject).hq;
        if (localsim_hqinfo != null)
          IntentUtil.toActivity(localsim_hqinfo, this.activity);
      }
    }
  }
}
