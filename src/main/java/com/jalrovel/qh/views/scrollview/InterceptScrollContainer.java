/*
 * Container that passes each touch to an attached MyHScrollView before deciding whether to
 * intercept it, so that view also sees the event.
 */
package com.jalrovel.qh.views.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class InterceptScrollContainer extends LinearLayout {

	private MyHScrollView myHScrollView;
	private static final String TAG = "InterceptScrollContainer";

	public InterceptScrollContainer(Context context) {
		this(context, null);
	}

	public InterceptScrollContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With no scroll view set, every event is intercepted and children receive no touches.
		// Once one is set, the LinearLayout default decides.
		boolean t = true;
		Log.i(TAG, "onInterceptTouchEvent");
		if (myHScrollView != null) {
			myHScrollView.onInterceptTouchEvent(ev);
			t = super.onInterceptTouchEvent(ev);
		}
		return t;
	}

	public void setMyHScrollView(MyHScrollView myHScrollView) {
		this.myHScrollView = myHScrollView;
	}

}
