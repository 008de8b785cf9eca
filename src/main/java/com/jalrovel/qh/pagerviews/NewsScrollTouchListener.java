package com.jalrovel.qh.pagerviews;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

final class NewsScrollTouchListener implements View.OnTouchListener {
	final PagerViewNews newsView;
	private final ScrollView scrollView;

	NewsScrollTouchListener(PagerViewNews newsView, ScrollView scrollView) {
		this.newsView = newsView;
		this.scrollView = scrollView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		float y = event.getY();
		// Lifting the finger returns control to the ScrollView. A downward drag while
		// the first row is visible also hands scrolling to the ScrollView. Any other move keeps it
		// in the list.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollView.requestDisallowInterceptTouchEvent(false);
		} else if (y - newsView.scrollRatio > 0.0F
				&& newsView.lastVisible == 0) {
			scrollView.requestDisallowInterceptTouchEvent(false);
		} else {
			scrollView.requestDisallowInterceptTouchEvent(true);
		}
		// Keeps this event's y so the next event can work out the drag direction.
		newsView.scrollRatio = y;
		return false;
	}
}
