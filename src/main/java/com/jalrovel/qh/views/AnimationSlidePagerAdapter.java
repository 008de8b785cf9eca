/*
 * Supplies a ViewPager with pages from a caller-given list of views, adding each page to the pager
 * when it is instantiated and removing it when destroyed. Save and restore keep no state, and the
 * update callbacks do nothing.
 */
package com.jalrovel.qh.views;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class AnimationSlidePagerAdapter extends PagerAdapter {
	final AnimationSlideHost host;
	public List<View> items;	

	public AnimationSlidePagerAdapter(AnimationSlideHost host,List<View> items) {
		super();
		this.host = host;
		this.items = items;
	}

	/**
	 * Removes by index into items, so the list must still hold the same view at that position when
	 * the pager destroys it.
	 */
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(items.get(position));
	}

	public final void finishUpdate(View container) {
	}

	public final int getCount() {
		return items.size();
	}
	
	public final int getItemPosition(Object object) {
		// POSITION_NONE tells the pager that every page has changed, so notifyDataSetChanged
		// destroys and re-instantiates them all.
		return POSITION_NONE;
	}

	/**
	 * items must not be empty here, because position % size divides by size. The view is added at
	 * index 0 only when position is below size, then focused, raised and returned as its own key.
	 */
	public final Object instantiateItem(View container, int position) {
		int size = getCount();
		if (position < size) {
			((ViewPager) container).addView(items.get(position % size), 0);
		}
		View itemView =  items.get(position % size);
		itemView.requestFocus();
		itemView.bringToFront();
		return itemView;
	}

	public final boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;
	}

	public final void restoreState(Parcelable state, ClassLoader loader) {
	}

	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(View container) {
	}
}
