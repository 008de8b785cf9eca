/*
 * Gives touches on an F10 WebView to the WebView itself: each touch tells the page's scroll view
 * not to intercept, and returning false lets the WebView handle the event.
 */
package com.jalrovel.qh.pagerviews;

import android.view.MotionEvent;
import android.view.View;

final class F10TableTouchListener implements android.view.View.OnTouchListener {
	final F10TableLoadListener tableLoadListener;

	F10TableTouchListener(F10TableLoadListener loadListener) {
		this.tableLoadListener = loadListener;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		tableLoadListener.f10View.scrollView
				.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
