package com.jalrovel.qh.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Returns true for every event, so the attached view never handles touches itself.
 */
final class SlideHostTouchBlocker2 implements OnTouchListener {
	final AnimationSlideHost animationSlideHost;
	SlideHostTouchBlocker2(AnimationSlideHost animationSlideHost) {
		this.animationSlideHost = animationSlideHost;
	}
	public final boolean onTouch(View v, MotionEvent event) {				
		return true;
	}
}
