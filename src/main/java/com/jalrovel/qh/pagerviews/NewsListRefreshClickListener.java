/*
 * Retries the news list load from the refresh prompt. With a network connection it hides the
 * refresh view and shows the loading view before calling getItemData; with no connection it only
 * shows a toast.
 */
package com.jalrovel.qh.pagerviews;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;

final class NewsListRefreshClickListener implements View.OnClickListener {
	final PagerViewNewsList newsListView;

	NewsListRefreshClickListener(PagerViewNewsList newsListView) {
		this.newsListView = newsListView;
	}

	@Override
	public final void onClick(View v) {
		if (AppContext.networkType != NetType.NOT_NET) {
			newsListView.refreshView.setVisibility(View.GONE);
			newsListView.loadingView.setVisibility(View.VISIBLE);
			newsListView.getItemData();
		} else {
			Toast.makeText(newsListView.context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}
}
