/*
 * On a page change within range, records the index as lastIndex, then initialises and redraws that
 * news list page. An index at or beyond pagers.size() is ignored.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.pagerviews.PagerViewNewsList;
import com.jalrovel.qh.views.AnimationSlideHost;

final class NewsPageChangeListener implements AnimationSlideHost.onPageChangedListener {
	final NewsFragment	fragment;

	NewsPageChangeListener(NewsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onPageChange(int index) {
		if (index < fragment.pagers.size()) {
			fragment.lastIndex = index;
			PagerViewNewsList pagerviewnewslist = (PagerViewNewsList) fragment.pagers.get(index);
			pagerviewnewslist.initList();
			pagerviewnewslist.invalidate();
		}
	}

}
