/*
 * Click listener for TabPageIndicator tabs: selects the page that matches the clicked tab's index,
 * then notifies mListener with that tab.
 */
package com.jalrovel.qh.views;

import android.view.View;
import android.view.View.OnClickListener;

final class TabClickListener implements OnClickListener {
	final TabPageIndicator tabIndicator;
	TabClickListener(TabPageIndicator tabIndicator) {
		this.tabIndicator = tabIndicator;
	}
	public final void onClick(View view) {
		// Works only on TabPageIndicator.TabView views; the cast fails for any other view.
		TabPageIndicator.TabView tabView = (TabPageIndicator.TabView) view;
		int index = tabView.getIndex();
		tabIndicator.setCurrentItem(index);
		if (tabIndicator.mListener != null) {
			tabIndicator.mListener.tabChange(tabView);
		}
	}	
}
