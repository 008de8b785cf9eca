/*
 * Opens the news detail screen for the tapped item, passing it as the item extra. For listType 4,
 * the same item is also passed under a second extra key, GJSZX.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrovel.qh.activity.NewsDetailActivity;
import com.jalrovel.qh.entity.NewsCenterListItem;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final PagerViewNews newsView;

	NewsItemClickListener(PagerViewNews newsView) {
		this.newsView = newsView;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		Intent intent = new Intent(newsView.context,
				NewsDetailActivity.class);
		NewsCenterListItem item = newsView.items.get(i);
		intent.putExtra("item", item);
		if (newsView.listType == 4) {
			intent.putExtra("GJSZX", item);
		}
		newsView.context.startActivity(intent);
	}
}
