/*
 * Shows a loaded news list on PagerViewNews, or falls back to the tap-to-refresh prompt when
 * nothing arrives.
 */
package com.jalrovel.qh.pagerviews;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.entity.NewsCenterListItem;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;

import java.util.ArrayList;

final class NewsLoadListener implements OnWebLoadListener {
	final PagerViewNews newsView;

	NewsLoadListener(PagerViewNews newsView) {
		this.newsView = newsView;
	}

	@Override
	public final void onLoadStart() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onPaserEnd(Object obj) {
		ArrayList<NewsCenterListItem> arr = (ArrayList<NewsCenterListItem>) obj;
		// A null list and an empty list both swap the loading view for the refresh prompt without
		// any toast.
		if (arr != null && arr.size() > 0) {
			newsView.loadLayout.setVisibility(View.GONE);
			newsView.listView.setVisibility(View.VISIBLE);
			// items is replaced, not appended to, because NewsItemClickListener looks up taps by
			// position in it.
			newsView.items = arr;
			newsView.adapter.setData(arr);
		} else {
			newsView.loadLayout.setVisibility(View.GONE);
			newsView.refreshText.setText("点击刷新");
			newsView.refreshLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onLoadError(String s) {
		newsView.loadLayout.setVisibility(View.GONE);
		newsView.refreshText.setText("点击刷新");
		newsView.refreshLayout.setVisibility(View.VISIBLE);
		Toast.makeText(newsView.context, "连接失败，请检查网络连接", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onLoadEnd() {
	}
}
