/*
 * Click listener for TabPageIndicatorCjrl tabs: moves the indicator to the clicked tab's index,
 * then tells mListener which tab changed, if mListener is set.
 */
package com.jalrovel.qh.views;

import android.view.View;
import android.view.View.OnClickListener;

final class TabClickListenerCjrl implements OnClickListener {
	final TabPageIndicatorCjrl cjrlIndicator;
	TabClickListenerCjrl(TabPageIndicatorCjrl cjrlIndicator) {
		this.cjrlIndicator = cjrlIndicator;
	}
	public final void onClick(View view) {
		// The clicked view must be a TabPageIndicatorCjrl.TabView, or this cast fails.
		TabPageIndicatorCjrl.TabView tabView = (TabPageIndicatorCjrl.TabView) view;
		int index = tabView.getIndex();
		cjrlIndicator.setCurrentItem(index);
		if (cjrlIndicator.mListener != null) {
			cjrlIndicator.mListener.tabChange(tabView);
		}
	}	
}
