/*
 * Decides, for each touch event, whether the enclosing ScrollView may take the gesture from the
 * list. It uses the scroll position stored by TapeScrollListener and the previous touch Y kept in
 * scale. Dragging down at the top, or up at the bottom, hands scrolling to the ScrollView;
 * otherwise the list keeps it.
 */
package com.jalrovel.qh.pagerviews;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

final class TapeTouchListener implements View.OnTouchListener {
    final PagerViewTape pagerViewTape;
    private final ScrollView scrollView;

    TapeTouchListener(PagerViewTape pagerViewTape, ScrollView scrollView) {
        this.pagerViewTape = pagerViewTape;
        this.scrollView = scrollView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        float y = event.getY();
        // Releasing the block when the finger lifts keeps it from carrying into the next gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.scrollView.requestDisallowInterceptTouchEvent(false);
        } else if ((y - this.pagerViewTape.scale > 0.0F) && (this.pagerViewTape.firstVisibleItem == 0)) {
            this.scrollView.requestDisallowInterceptTouchEvent(false);
        } else if ((y - this.pagerViewTape.scale < 0.0F) && (this.pagerViewTape.visibleItemEnd == this.pagerViewTape.totalItemCount)) {
            this.scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            this.scrollView.requestDisallowInterceptTouchEvent(true);
        }
        this.pagerViewTape.scale = y;
        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
