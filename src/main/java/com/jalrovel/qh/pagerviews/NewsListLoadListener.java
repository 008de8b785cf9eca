/*
 * Receives load callbacks for the news list and updates the shared state of PagerViewNewsList: the
 * isLoading flag, the refresh spinner, the loading and reload views, the adapter and the item
 * list. A successful parse replaces the whole list and count instead of adding to them. A failure
 * and an empty result both end on the "点击刷新" reload view.
 */
package com.jalrovel.qh.pagerviews;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.net.AbstractWebManager;
import com.jalrovel.qh.utils.UIHelper;

import java.util.ArrayList;

/**
 * 数据加载调度
 */
final class NewsListLoadListener implements AbstractWebManager.OnWebLoadListener {
    /**
     * All the state these callbacks change lives on this list object.
     */
    final PagerViewNewsList newsList;

    NewsListLoadListener(PagerViewNewsList newsList)
    {
      this.newsList = newsList;
    }

    /**
     * Does nothing; the loading indicators are reset in onLoadError and onPaserEnd.
     */
    public final void onLoadEnd()
    {
    }

    public final void onLoadStart()
    {
        // Only the flag is set here; nothing in this listener checks it before starting a load.
        newsList.isLoading = true;
    }

    /**
     * Every loading indicator is cleared so the view does not stay stuck in a loading state after
     * a failure.
     */
    public final void onLoadError(String message)
    {
        newsList.isLoading = false;
        UIHelper.dismissDialog();
        newsList.swipeRefresh.setRefreshing(false);
        newsList.loadingView.setVisibility(View.GONE);
        newsList.refreshText.setText("点击刷新");
        newsList.refreshView.setVisibility(View.VISIBLE);
        Toast.makeText(newsList.context, "加载资讯失败，请检查网络连接", Toast.LENGTH_SHORT).show();
    }

    public final void onPaserEnd(Object result)
    {
        // The parser result must be an ArrayList or null; any other type throws
        // ClassCastException.
        ArrayList items = (ArrayList)result;
        // Cleared before either branch, so isLoading ends false whether or not items came back.
        this.newsList.isLoading = false;
        this.newsList.swipeRefresh.setRefreshing(false);
        // A null or empty result shows the reload view and keeps the previous items and itemCount.
        if ((items == null) || (0 >= items.size()))
        {
            this.newsList.loadingView.setVisibility(View.GONE);
            this.newsList.refreshText.setText("点击刷新");
            this.newsList.refreshView.setVisibility(View.VISIBLE);
        }
        else
        {
            this.newsList.loadingView.setVisibility(View.GONE);
            this.newsList.listView.setVisibility(View.VISIBLE);
            // itemCount must match the list size, because the scroll listener compares it with the
            // last visible index to trigger loading more.
            this.newsList.itemCount = items.size();
            // The list is replaced, not added to, so newsItems and the adapter hold the same items
            // that the click listener indexes into.
            this.newsList.newsItems = items;
            this.newsList.adapter.setData(items);
            this.newsList.adapter.notifyDataSetChanged();
        }
        // The dismissal runs on both branches, closing the dialog opened for loading more.
        UIHelper.dismissDialog();
    }
}
