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
    final PagerViewNewsList newsList;

    NewsListItemClickListener(PagerViewNewsList paramNewsList)
    {
      this.newsList = paramNewsList;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      Intent localIntent = new Intent(this.newsList.context, NewsDetailActivity.class);
      // The click position is used directly as an index into newsItems, so the adapter must show
      // exactly that list in the same order.
      NewsCenterListItem localNewsCenterListItem = this.newsList.newsItems.get(paramInt);
    // The item goes into the Intent as an extra, so NewsCenterListItem has to be Serializable or
    // Parcelable.
    localIntent.putExtra("item", localNewsCenterListItem);
      this.newsList.context.startActivity(localIntent);
    }
  }
