/*
 * Applies load results to PagerViewBoHaiLive. onLoadStart sets refreshBlocked, and both a parsed
 * result and an error clear it and reset the list. A non-empty list replaces the adapter data and
 * shows the list. It also calls markNoMore when fewer items than pageSize arrived. A null or empty
 * list shows the tap-to-refresh panel instead. Any exception thrown while applying a result is
 * swallowed.
 */
package com.jalrovel.qh.pagerviews;

import android.view.View;

import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;
import com.jalrovel.qh.utils.UIHelper;

import java.util.ArrayList;

final class LiveLoadListener implements OnWebLoadListener {

	final PagerViewBoHaiLive owner;
	
	LiveLoadListener(PagerViewBoHaiLive pagerViewBoHaiLive){
		this.owner=pagerViewBoHaiLive;
	}
	
	@Override
	public final void onLoadStart() {
		owner.refreshBlocked=true;
	}

	@Override
	public final void onPaserEnd(Object returnData) {
		ArrayList list=(ArrayList) returnData;
		// This is cleared and the spinner stopped before the try, so both happen even if applying
		// the result throws.
		owner.refreshBlocked = false;
		owner.swipeContainer.setRefreshing(false);
		try {
			UIHelper.dismissDialog();
			owner.resetList();
			if (list != null) {
				if (list.size() > 0) {
					
					owner.loadLayout.setVisibility(View.GONE);
					owner.listView.setVisibility(View.VISIBLE);
					owner.messageCount=list.size();
					
					
					// For example, with pageSize 25 and 18 items returned, 18 < 25, so markNoMore
					// is called.
					if(owner.messageCount<owner.pageSize){
						owner.markNoMore();
					}
					
					
					
					// Both clears run before setData, so the adapter ends up holding only this
					// result.
					owner.adapter.clearData();
					owner.adapter.clearMap();
					owner.adapter.setData(list);
					owner.adapter.notifyDataSetChanged();
					UIHelper.dismissDialog();
				} else {
					owner.loadLayout.setVisibility(View.GONE);
					owner.refreshText.setText("点击刷新");
					owner.refreshLayout.setVisibility(View.VISIBLE);
				}
			} else {

				owner.loadLayout.setVisibility(View.GONE);
				owner.refreshText.setText("点击刷新");
				owner.refreshLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

	}

	@Override
	public final void onLoadEnd() {

	}

	@Override
	public final void onLoadError(String msg) {
		UIHelper.dismissDialog();
		owner.resetList();
		owner.refreshBlocked = false;
	}
}
