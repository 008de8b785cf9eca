/*
 * Makes one MyHScrollView follow another's scroll position, so the columns of rows built by
 * FutrueAdapter move as one.
 */
package com.jalrovel.qh.adapter;

import com.jalrovel.qh.views.scrollview.MyHScrollView;
import com.jalrovel.qh.views.scrollview.MyHScrollView.OnScrollChangedListener;

final class FutureScrollListener implements OnScrollChangedListener {
    final FutrueAdapter adapter;
    MyHScrollView scrollView;

    public FutureScrollListener(FutrueAdapter adapter, MyHScrollView scrollView) {

        this.adapter = adapter;
        this.scrollView = scrollView;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // smoothScrollTo animates to the reported offsets; the previous offsets play no part.
        scrollView.smoothScrollTo(l, t);

    }
}
