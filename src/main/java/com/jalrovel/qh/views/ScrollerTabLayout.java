/*
 * A row that, while a finger is down, stops the container given to setViewGroup, and that
 * container's ancestors, from intercepting the gesture. Without a container it behaves as a plain
 * LinearLayout.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 放在可滚动容器里的一行：手指按下期间不让容器拦截触摸，左右滑动交给本控件的触摸监听处理
 */
public class ScrollerTabLayout extends LinearLayout {

	private ViewGroup viewGroup;

	public ScrollerTabLayout(Context context) {
		super(context);
	}

	public ScrollerTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (viewGroup != null) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				// Set on the down event so the container cannot take over the swipe partway
				// through.
				viewGroup.requestDisallowInterceptTouchEvent(true);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Released on up or cancel so the container scrolls again on the next gesture.
				viewGroup.requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 所在的可滚动容器
	 */
	public void setViewGroup(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}
}
