package com.jalrovel.qh.views;

import android.view.View;

import com.jalrovel.qh.stock.bean.sim_hqinfo;

/**
 * Receives the row position, the quote shown in that row and the row view.
 */
public interface FakeListView$OnItemClickListener{
	void onItemClick(int position, sim_hqinfo hqInfo, View convertView);
}
