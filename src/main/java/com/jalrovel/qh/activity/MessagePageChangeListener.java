/*
 * When the slide host switches page, loads that PagerViewMsgList's data and hides the image marker
 * on the tab with the same index.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.pagerviews.PagerViewMsgList;
import com.jalrovel.qh.views.AnimationSlideHost;

final class MessagePageChangeListener implements AnimationSlideHost.onPageChangedListener {
	
	final MessageActivity activity;
	
	MessagePageChangeListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageChange(int index) {
		// An index at or beyond the pager count is ignored, and no tab is touched.
		if(index < activity.pagers.size()) {
			PagerViewMsgList pagerViewMsgList = (PagerViewMsgList) activity.pagers.get(index);
			pagerViewMsgList.loadData();
			activity.animationTabHost.getAnimationTabWidget().tabList.get(index).showImg(false);
		}
	}

}
