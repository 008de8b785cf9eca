/*
 * Opens NewsDetailActivity for a tapped news row and passes the tapped NewsCenterListItem under
 * the "item" extra.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrovel.qh.activity.NewsDetailActivity;
import com.jalrovel.qh.entity.NewsCenterListItem;

/**
 * 点击新闻详情
 */
final class NewsListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Gives access to the context and the newsItems list. newsItems is read at click time, so a
     * list replaced by a later load is picked up.
     */
    final PagerViewNewsList newsList;

    NewsListItemClickListener(PagerViewNewsList newsList)
    {
      this.newsList = newsList;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      Intent intent = new Intent(this.newsList.context, NewsDetailActivity.class);
      // The click position is used directly as an index into newsItems, so the adapter must show
      // exactly that list in the same order.
      NewsCenterListItem item = this.newsList.newsItems.get(position);
    // The item goes into the Intent as an extra, so NewsCenterListItem has to be Serializable or
    // Parcelable.
    intent.putExtra("item", item);
      this.newsList.context.startActivity(intent);
    }
  }
