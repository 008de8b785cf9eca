/*
 * Asks MjspActivity for more rows when the list stops at its end. onScroll records lastItem and
 * total, and onScrollStateChanged compares them once scrolling is idle. A new load also requires
 * isReturn (the previous load has answered) and hasMore. Online, pageSize grows by 20, and a
 * request is made with a dialog while it is at most 100; offline, the refresh prompt and a toast
 * are shown instead.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

final class MjspScrollListener implements AbsListView.OnScrollListener {
	final MjspActivity activity;
	MjspScrollListener(MjspActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Both values are offset by one, so they are equal only when the last row is visible: with
		// first 10, 5 visible and 15 items, lastItem is 16 and total is 16.
		activity.lastItem = firstVisibleItem + visibleItemCount + 1;
		activity.total = totalItemCount + 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 当滚动到最后一行
		
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& activity.total == activity.lastItem
				&& activity.isReturn&&activity.hasMore) {
			if (AppContext.networkType!= NetType.NOT_NET) {
				activity.pageSize += 20;
				// pageSize keeps growing past the limit, so once 100 becomes 120 no later scroll
				// makes a request.
				if (activity.pageSize <= 100) {
					UIHelper.showDialog(activity, "\u6B63\u5728\u83B7\u53D6\u66F4\u591A...");
					activity.getItemData();
				}
			} else {
				// Offline: clear the guard and show the refresh prompt instead.
				UIHelper.dismissDialog();
				activity.isReturn = true;
				activity.loadbar.setVisibility(View.GONE);
				activity.refresh_tv.setText("\u70B9\u51FB\u5237\u65B0");
				activity.refresh.setVisibility(View.VISIBLE);
				Toast.makeText(activity, "\u6CA1\u6709\u7F51\u7EDC\u8FDE\u63A5,\u8BF7\u8BBE\u7F6E!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
