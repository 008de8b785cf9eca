package com.jalrovel.qh.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

/**
 * Returns true for every event, so the attached view never handles touches itself.
 */
final class AnimationTabTouchBlocker2 implements OnTouchListener {
	final AnimationTabHost animationTabHost;
	AnimationTabTouchBlocker2(AnimationTabHost animationTabHost) {
		this.animationTabHost = animationTabHost;
	}
	public final boolean onTouch(View v, MotionEvent event) {				
		return true;
	}
}
