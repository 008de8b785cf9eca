/*
 * Passes each touch on its view to the fragment's horizontal scroll view, found by id on every
 * event. It returns false so normal touch handling continues.
 */
package com.jalrovel.qh.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jalrovel.qh.R;

final class SpotScrollTouchListener implements View.OnTouchListener {
	final SpotFragment	fragment;

	SpotScrollTouchListener(SpotFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		HorizontalScrollView horizontalScrollView = (HorizontalScrollView) fragment.rLayout.findViewById(R.id.horizontalScrollView1);
		horizontalScrollView.onTouchEvent(event);
		return false;
	}
}
