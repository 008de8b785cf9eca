/*
 * Passes a tapped row's item to IntentUtil.toActivity together with the activity. The item is read
 * from the fund list view at that position and cast to sim_hqinfo, so every row item must be a
 * sim_hqinfo.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.IntentUtil;

final class FundItemClickListener implements AdapterView.OnItemClickListener {
	
	
	final FundActivity activity;
	
	FundItemClickListener(FundActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		IntentUtil.toActivity((sim_hqinfo)activity.listView.getItemAtPosition(position), activity);
	}
	
	

}
