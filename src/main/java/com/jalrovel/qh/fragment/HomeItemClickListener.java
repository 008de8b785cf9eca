/*
 * Handles a tap on a row of the home quote list. The row's quote object is looked up in the list's
 * adapter by the tapped position and passed to IntentUtil.toActivity along with the fragment's
 * activity.
 */
package com.jalrovel.qh.fragment;

import android.view.View;

import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.IntentUtil;
import com.jalrovel.qh.views.LinearListViewOption;

final class HomeItemClickListener implements LinearListViewOption.OnItemClickListener {
	final HomeFragment fragment;

	HomeItemClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(LinearListViewOption parent, View view,
			int positionIndex, long id) {
		sim_hqinfo hqinfo= (sim_hqinfo) parent.getAdapter().getItem(positionIndex);
		// A row whose adapter item is null is ignored, so nothing is opened for it.
		if(hqinfo!=null){
			IntentUtil.toActivity(hqinfo, fragment.getActivity());
		}
	}
}
