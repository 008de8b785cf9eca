/*
 * Loads more messages when the list comes to rest at its last row. onScroll keeps the count of
 * rows up to the bottom of the visible area, and onScrollStateChanged compares it with pageStart,
 * the number of items shown.
 */
package com.jalrovel.qh.pagerviews;

import android.widget.AbsListView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

final class MsgListScrollListener implements AbsListView.OnScrollListener {
	final PagerViewMsgList pagerView;

	MsgListScrollListener(PagerViewMsgList pagerViewMsgList) {
		this.pagerView = pagerViewMsgList;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		pagerView.unreadCount = firstVisibleItem + visibleItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& pagerView.pageStart == pagerView.unreadCount) {
			if (AppContext.networkType != NetType.NOT_NET) {
				// Loading stops once pageSize passes 100 or the last load returned fewer than
				// pageSize items. With pageSize 20 and 20 loaded, pageSize becomes 40 and the list
				// reloads; if that load brings 35, the next scroll stops.
				if (pagerView.pageSize > 100
						|| pagerView.loadedCount < pagerView.pageSize) {
					Toast.makeText(pagerView.context, "没有更多消息", Toast.LENGTH_SHORT).show();
				} else {
					pagerView.pageSize = pagerView.pageSize + 20;
					UIHelper.showDialog(pagerView.context, "正在获取更多...");
					pagerView.getItemData();
				}
			} else {
				Toast.makeText(pagerView.context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
