/*
 * Sets the attached list's isScrolling back to true, if a list is attached, then removes pending
 * cancelHScroll posts from the shared handler.
 */
package com.jalrovel.qh.views.scrollview;

import com.jalrovel.qh.AppContext;

final class HScrollCancelTask implements Runnable {
	final MyHScrollView hScrollView;

	HScrollCancelTask(MyHScrollView view) {
		hScrollView = view;
	}

	@Override
	public final void run() {
		if (hScrollView.myListView != null)
			hScrollView.myListView.isScrolling = true;
		AppContext.handler.removeCallbacks(hScrollView.cancelHScroll);
	}
}
