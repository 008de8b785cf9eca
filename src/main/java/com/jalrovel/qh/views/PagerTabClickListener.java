/*
 * Click listener for the tab at index in a PagerSlidingTabStrip; a click moves the strip's pager
 * to that page.
 */
package com.jalrovel.qh.views;

import android.view.View;
import android.view.View.OnClickListener;

final class PagerTabClickListener implements OnClickListener {
	final PagerSlidingTabStrip strip;
    private final int index;
	PagerTabClickListener(PagerSlidingTabStrip strip, int index) {
		this.strip = strip;
        this.index = index;
	}
	public final void onClick(View view) {
		strip.pager.setCurrentItem(index);
	}	
}
