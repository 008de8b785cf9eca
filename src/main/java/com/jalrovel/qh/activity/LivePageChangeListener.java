/*
 * When the slide host switches page, loads data for the matching PagerViewBoHaiLive and
 * invalidates it so it redraws.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.pagerviews.PagerViewBoHaiLive;
import com.jalrovel.qh.views.AnimationSlideHost;

import java.util.ArrayList;

final class LivePageChangeListener implements AnimationSlideHost.onPageChangedListener {
	
	final LiveMainActivity activity;
	
	/**
	 * Untyped list indexed like the host's pages. Each item must be a PagerViewBoHaiLive or the
	 * cast fails.
	 */
	private final ArrayList pagerViews;
	
	LivePageChangeListener(LiveMainActivity activity, ArrayList pagerViews) {
		this.activity = activity;
		this.pagerViews = pagerViews;
	}

	@Override
	public final void onPageChange(int index) {
		// An index at or past the list end is ignored.
		if(index < pagerViews.size()) {
			PagerViewBoHaiLive pagerViewBoHaiLive = (PagerViewBoHaiLive) pagerViews.get(index);
			pagerViewBoHaiLive.loadData();
			pagerViewBoHaiLive.invalidate();
		}
	}

}
