/*
 * Reacts to a tab switch by storing the tab's index on the fragment and reloading it through
 * loadFinanceCalendar with the date that buildDate derives from that index.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.views.TabPageIndicatorCjrl.OnTabChangeListener;
import com.jalrovel.qh.views.TabPageIndicatorCjrl.TabView;

final class CjrlTabChangeListener implements OnTabChangeListener {
	final CjrlFragment fragment;

	CjrlTabChangeListener(CjrlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void tabChange(TabView tabView) {
		int index = tabView.getIndex();
		// The index is stored first, so currentIndex already matches the chosen tab when the load
		// starts.
		fragment.currentIndex = index;
		fragment.loadFinanceCalendar(fragment.buildDate(index));
	}
}
