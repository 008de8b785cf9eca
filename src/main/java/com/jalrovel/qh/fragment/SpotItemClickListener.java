/*
 * Opens the quote detail screen for a tapped spot row, using the sim_hqinfo held by the
 * TextViewColumn in the row view's tag.
 */
package com.jalrovel.qh.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalrovel.qh.adapter.FurtherRankAdapter.TextViewColumn;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.IntentUtil;
import com.jalrovel.qh.utils.Log;

final class SpotItemClickListener implements AdapterView.OnItemClickListener {
	final SpotFragment	fragment;

	SpotItemClickListener(SpotFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View arg1, int index, long arg3) {
		// The row only opens a detail screen when its tag is a TextViewColumn whose hq is set.
		if (fragment.listView.isScrolling) {
			Object obj = arg1.getTag();
			if (obj != null) {
				Log.i("MainActivity ListView", "onItemClick Event");
				// A tag of any other type fails this cast.
				sim_hqinfo info = ((TextViewColumn) obj).hq;
				if (info != null) {
					IntentUtil.toActivity(info, fragment.getActivity());
				}
			}
		}
	}
}
