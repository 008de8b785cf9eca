/*
 * Handles only page selection; the two scroll callbacks have empty bodies.
 */
package com.jalrovel.qh.activity;

import android.support.v4.view.ViewPager;

import com.jalrovel.qh.R;

/**
 * Moves the highlighted dot to the selected page.
 */
final class HelperPageChangeListener implements ViewPager.OnPageChangeListener {

	final HelperActivity activity;
	
	HelperPageChangeListener(HelperActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		// The dot at oldPosition is reset before the new page's dot is focused.
		activity.dots.get(activity.oldPosition).setDotBackground(R.drawable.dot_normal);
		activity.dots.get(position).setDotBackground(R.drawable.dot_focused);
		// oldPosition must track the last selected page so the next selection resets the right
		// dot.
		activity.oldPosition = position;
	}

}
