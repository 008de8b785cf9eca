/*
 * Keeps the index of the first visible news row in newsView.lastVisible, which
 * NewsScrollTouchListener reads to tell whether the list is at its top.
 */
package com.jalrovel.qh.pagerviews;

import android.widget.AbsListView;

final class NewsScrollListener implements AbsListView.OnScrollListener {
	final PagerViewNews newsView;

	NewsScrollListener(PagerViewNews newsView) {
		this.newsView = newsView;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		newsView.lastVisible = firstVisibleItem;
	}
}
