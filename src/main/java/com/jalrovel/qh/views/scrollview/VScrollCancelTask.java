/*
 * Posted by MyListView after a sideways drag. It sets isScrolling back to true and removes other
 * pending posts of itself.
 */
package com.jalrovel.qh.views.scrollview;

import com.jalrovel.qh.AppContext;

final class VScrollCancelTask implements Runnable {
	final MyListView listView;

	VScrollCancelTask(MyListView view) {
		listView = view;
	}

	@Override
	public final void run() {
		listView.isScrolling = true;
		AppContext.handler.removeCallbacks(listView.cancelVScroll);
	}
}
