/*
 * Moves a paged horizontal scroller by one page per fling. A swipe that travels more than 5 pixels
 * along X at more than 300 pixels per second steps activeFeature forward or back, kept within the
 * item range. It then smooth-scrolls to that page's offset.
 */
package com.jalrovel.qh.views.scrollview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FeatureFlingListener extends GestureDetector.SimpleOnGestureListener {
	final HomeFeatureLayout featureLayout;

	FeatureFlingListener(HomeFeatureLayout layout) {
		featureLayout = layout;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		try {

			// e1 is the gesture's down event, so e1 minus e2 being positive means the finger moved
			// left.
			if ((e1.getX() - e2.getX() > 5) && (Math.abs(velocityX) > 300)) {
				// The index stops at the last item: with 3 items and activeFeature 2 it stays 2
				// and scrolls to 2 × width.
				featureLayout.activeFeature = ((featureLayout.activeFeature < (featureLayout.items.size() - 1)) ? featureLayout.activeFeature + 1 : featureLayout.items.size() - 1);
				featureLayout.smoothScrollTo((featureLayout.activeFeature * featureLayout.getMeasuredWidth()), 0);
				return true;
			} else if ((e2.getX() - e1.getX() > 5) && (Math.abs(velocityX) > 300)) {
				featureLayout.activeFeature = ((featureLayout.activeFeature > 0) ? featureLayout.activeFeature - 1 : 0);
				featureLayout.smoothScrollTo((featureLayout.activeFeature * featureLayout.getMeasuredWidth()), 0);
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
}
