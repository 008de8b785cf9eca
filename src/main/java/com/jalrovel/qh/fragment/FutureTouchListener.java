/*
 * Forwards every touch on its view to the fragment's horizontalScrollView1, which is looked up
 * from rLayout on each event. Returning false lets the touched view handle the event too.
 */
package com.jalrovel.qh.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.HorizontalScrollView;

import com.jalrovel.qh.R;

final class FutureTouchListener implements OnTouchListener {

	final FutureFragment fragment;

	FutureTouchListener(FutureFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		HorizontalScrollView hsv = (HorizontalScrollView) fragment.rLayout
				.findViewById(R.id.horizontalScrollView1);
		hsv.onTouchEvent(event);
		return false;
	}
}
