/*
 * Touch listener for an AnimationSlideHost that consumes every event by returning true, so the
 * view it is set on never handles touches itself.
 */
package com.jalrovel.qh.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class SlideHostTouchBlocker implements OnTouchListener {
	final AnimationSlideHost animationSlideHost;
	SlideHostTouchBlocker(AnimationSlideHost animationSlideHost) {
		this.animationSlideHost = animationSlideHost;
	}
	public final boolean onTouch(View v, MotionEvent event) {				
		return true;
	}
}
