/*
 * Retries the news load from the refresh prompt: with a network connection it swaps the refresh
 * layout for the loading layout and calls getItemData; with none it only shows a toast.
 */
package com.jalrovel.qh.pagerviews;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;

final class NewsRefreshClickListener implements View.OnClickListener {
	final PagerViewNews newsView;

	NewsRefreshClickListener(PagerViewNews newsView) {
		this.newsView = newsView;
	}

	@Override
	public final void onClick(View v) {
		if (AppContext.networkType != NetType.NOT_NET) {
			newsView.refreshLayout.setVisibility(View.GONE);
			newsView.loadLayout.setVisibility(View.VISIBLE);
			newsView.getItemData();
		} else {
			Toast.makeText(newsView.context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}
}
