/*
 * Click listener bound to one row of a FakeListView, carrying that row's position and its
 * sim_hqinfo item.
 */
package com.jalrovel.qh.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrovel.qh.stock.bean.sim_hqinfo;

final class FakeListItemClickListener implements OnClickListener {
	final FakeListView fakeListView;
	int position;
	sim_hqinfo item;	
	public FakeListItemClickListener(FakeListView fakeListView,int position, sim_hqinfo item) {
		this.fakeListView = fakeListView;
		this.position = position;
		this.item = item;
	}
	public final void onClick(View view) {
		// itemClickListener is read at click time, so a listener set after binding is still
		// called; while it is null, clicks are ignored.
		if (fakeListView.itemClickListener != null) {
			fakeListView.itemClickListener.onItemClick(position,item,view);
		}
	}	
}
