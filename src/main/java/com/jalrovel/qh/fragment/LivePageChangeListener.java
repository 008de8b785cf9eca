/*
 * Loads data for the newly shown page of the live slide host and redraws it. The page index
 * selects an element of the list given at construction, and each element is cast to
 * PagerViewBoHaiLive.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.pagerviews.PagerViewBoHaiLive;
import com.jalrovel.qh.views.AnimationSlideHost.onPageChangedListener;

import java.util.ArrayList;

final class LivePageChangeListener implements onPageChangedListener {
	final LiveMainFragment fragment;
	private final ArrayList pagerViews;

	LivePageChangeListener(LiveMainFragment fragment, ArrayList list) {
		this.fragment = fragment;
		this.pagerViews = list;
	}

	@Override
	public final void onPageChange(int index) {
		// An index at or past the end of the list is ignored, so a page that has no matching view
		// does not throw.
		if(index<pagerViews.size()){
			PagerViewBoHaiLive boHaiLive= (PagerViewBoHaiLive) pagerViews.get(index);
			boHaiLive.loadData();
			boHaiLive.invalidate();
		}
	}
}
