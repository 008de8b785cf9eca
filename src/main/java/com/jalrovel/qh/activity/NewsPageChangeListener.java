/*
 * When the slide host changes page, records the index as the main activity's lastIndex, then
 * initialises and redraws that page's news list.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.pagerviews.PagerViewNewsList;
import com.jalrovel.qh.views.AnimationSlideHost.onPageChangedListener;

final class NewsPageChangeListener implements onPageChangedListener {
    final NewsMainActivity activity;

    NewsPageChangeListener(NewsMainActivity newsMainActivity) {
        this.activity = newsMainActivity;
    }

    @Override
    public final void onPageChange(int index) {
        // An index beyond the pager list is ignored and leaves lastIndex unchanged.
        if (index < activity.pagers.size()) {
            activity.lastIndex = index;

            PagerViewNewsList pager = (PagerViewNewsList) activity.pagers.get(index);
            pager.initList();
            pager.invalidate();
        }
    }

}
