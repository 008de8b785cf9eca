/*
 * Forwards scroll changes from one MyHScrollView to a linked one, keeping the columns of rows
 * built by FurtherRankAdapter lined up.
 */
package com.jalrovel.qh.adapter;

import com.jalrovel.qh.views.scrollview.MyHScrollView;
import com.jalrovel.qh.views.scrollview.MyHScrollView.OnScrollChangedListener;

final class FurtherRankScrollListener implements OnScrollChangedListener {
    final FurtherRankAdapter adapter;
    MyHScrollView scrollView;

    public FurtherRankScrollListener(FurtherRankAdapter adapter,
                                     MyHScrollView scrollView) {

        this.adapter = adapter;
        this.scrollView = scrollView;
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Only the new x and y are passed on; the target scrolls smoothly to them.
        scrollView.smoothScrollTo(l, t);

    }
}
