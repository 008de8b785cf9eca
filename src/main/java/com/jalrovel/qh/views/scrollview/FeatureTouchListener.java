/*
 * Gives flings to the gesture detector first. When the finger lifts or the gesture is cancelled
 * and no fling was taken, it snaps to the nearest page.
 */
package com.jalrovel.qh.views.scrollview;

import android.view.MotionEvent;
import android.view.View;

final class FeatureTouchListener implements View.OnTouchListener {
	final HomeFeatureLayout featureLayout;

	FeatureTouchListener(HomeFeatureLayout layout) {
		featureLayout = layout;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (featureLayout.gestureDetector.onTouchEvent(event)) {
			return true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			int scrollX = featureLayout.getScrollX();
			int featureWidth = featureLayout.getMeasuredWidth();
			// Adding half a width rounds to the nearest page: width 400 and scrollX 650 give
			// (650+200)/400 = 2, so the scroller goes to 800.
			featureLayout.activeFeature = ((scrollX + (featureWidth / 2)) / featureWidth);
			int scrollTo = featureLayout.activeFeature * featureWidth;
			featureLayout.smoothScrollTo(scrollTo, 0);
			return true;
		} else {
			return false;
		}
	}
}
