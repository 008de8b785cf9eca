/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. Each callback first updates the strip,
 * then forwards to delegatePageListener when one is set.
 */
package com.jalrovel.qh.views;

import android.support.v4.view.ViewPager;

final class PagerSlidingPageListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip strip;
    PagerSlidingPageListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

	public final void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE: when scrolling stops, the strip snaps to the
        // pager's current tab with no offset.
        if (state == 0) {
            strip.scrollToChild(strip.pager.getCurrentItem(), 0);
        }
        if (strip.delegatePageListener != null) {
                strip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        strip.currentPosition = position;
        strip.currentPositionOffset = positionOffset;
        // The pixel offset is the page fraction times the width of the tab at position; for
        // example 0.5 over a 200-pixel tab gives 100. invalidate redraws using the new position
        // and offset.
        strip.scrollToChild(position, (int) (positionOffset * strip.tabsContainer.getChildAt(position).getWidth()));
        strip.invalidate();
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

	public final void onPageSelected(int position) {
        if (strip.delegatePageListener != null) {
            strip.delegatePageListener.onPageSelected(position);
        }
    }
}
