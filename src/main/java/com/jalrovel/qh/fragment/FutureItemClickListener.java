/*
 * Opens the detail screen for a tapped row of the futures list by passing that row's sim_hqinfo
 * item and the fragment's activity to IntentUtil.
 */
package com.jalrovel.qh.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.IntentUtil;
import com.jalrovel.qh.utils.Log;

final class FutureItemClickListener implements OnItemClickListener {

	final FutureFragment fragment;

	FutureItemClickListener(FutureFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A tap does anything only while the list's isScrolling flag is true; otherwise the click
		// is dropped.
		if (fragment.listView.isScrolling) {
			Log.i("MainActivity ListView", "onItemClick Event");
			// The adapter item at this position must be a sim_hqinfo, or the cast fails.
			sim_hqinfo sim = (sim_hqinfo) fragment.listView
					.getItemAtPosition(position);
			IntentUtil.toActivity(sim, fragment.getActivity());
		}
	}
}
