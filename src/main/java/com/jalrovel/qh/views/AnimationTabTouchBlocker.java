/*
 * Touch listener for an AnimationTabHost that consumes every event by returning true, so the view
 * it is set on never passes touches on to its own onTouchEvent.
 */
package com.jalrovel.qh.views;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class AnimationTabTouchBlocker implements OnTouchListener {
	final AnimationTabHost animationTabHost;
	AnimationTabTouchBlocker(AnimationTabHost animationTabHost) {
		this.animationTabHost = animationTabHost;
	}
	public final boolean onTouch(View v, MotionEvent event) {				
		return true;
	}
}
