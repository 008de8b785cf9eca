package com.jalrovel.qh.pagerviews;

import android.widget.AbsListView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

/**
 * 滚动到底部时，加载更多
 */
final class NewsListScrollListener implements AbsListView.OnScrollListener {
    final PagerViewNewsList newsList;

    NewsListScrollListener(PagerViewNewsList newsList)
    {
      this.newsList = newsList;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // This sum equals the total row count only when the last row is on screen.
        // onScrollStateChanged relies on that to spot the bottom.
        newsList.lastVisibleIndex = (firstVisibleItem + visibleItemCount);
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (this.newsList.itemCount == this.newsList.lastVisibleIndex))
        {
            // With no network, pageSize is left unchanged, so scrolling again after reconnecting
            // still asks for the same page.
            if (AppContext.networkType == NetType.NOT_NET)
            {
                Toast.makeText(this.newsList.context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
                return;
            }
            // pageSize grows by 20 on every attempt, even a refused one. From 80 the next load
            // reaches 100; after that it jumps to 120 and only the toast shows.
            this.newsList.pageSize = (20 + this.newsList.pageSize);
            if (this.newsList.pageSize <= 100)
            {
                UIHelper.showDialog(this.newsList.context, "正在获取更多...");
                this.newsList.getItemData();
                return;
            }
            Toast.makeText(this.newsList.context, "没有更多新闻", Toast.LENGTH_SHORT).show();
        }
    }
}
