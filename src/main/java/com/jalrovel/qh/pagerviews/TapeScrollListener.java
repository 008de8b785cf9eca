/*
 * Copies the list's scroll position into the owning PagerViewTape on each scroll callback, where
 * TapeTouchListener reads it to find the list's top and bottom.
 */
package com.jalrovel.qh.pagerviews;

import android.widget.AbsListView;

final class TapeScrollListener implements AbsListView.OnScrollListener {
    final PagerViewTape pagerViewTape;

    TapeScrollListener(PagerViewTape pagerViewTape) {
        this.pagerViewTape = pagerViewTape;
    }

    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount,
                         int total) {       //当firstVisible ==0时,对象移到父类,否则在listview中滑动
        this.pagerViewTape.firstVisibleItem = firstVisible;
        this.pagerViewTape.totalItemCount = total;
        // Equals total exactly when the last row is on screen.
        this.pagerViewTape.visibleItemEnd = firstVisible + visibleCount;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
