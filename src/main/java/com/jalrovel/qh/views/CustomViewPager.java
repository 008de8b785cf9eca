/*
 * A ViewPager that ignores finger swipes, so its pages change only through setCurrentItem.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指滑动的ViewPager：页面只由底部的单选按钮切换
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Never intercepting leaves touches with the page's children.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Not consuming events means a drag on the pager itself never scrolls it.
		return false;
	}
}
