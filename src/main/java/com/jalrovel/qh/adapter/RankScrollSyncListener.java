/*
 * Keeps a second horizontal scroll view in step with the one it listens to: each reported scroll
 * position is passed on to the held MyHScrollView through smoothScrollTo.
 */
package com.jalrovel.qh.adapter;

import com.jalrovel.qh.views.scrollview.MyHScrollView;
import com.jalrovel.qh.views.scrollview.MyHScrollView.OnScrollChangedListener;

final class RankScrollSyncListener implements OnScrollChangedListener {
    final ZSRankAdapter adapter;
    MyHScrollView scrollView;

    public RankScrollSyncListener(ZSRankAdapter adapter, MyHScrollView scrollView) {
        this.adapter = adapter;
        this.scrollView = scrollView;
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        scrollView.smoothScrollTo(scrollX, scrollY);

    }
}
