package com.jalrovel.qh.activity;

import android.support.v4.view.ViewPager;

/**
 * All three callbacks are empty, so page changes have no effect on the helper activity.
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
		
	}

}
