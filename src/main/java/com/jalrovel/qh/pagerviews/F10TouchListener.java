/*
 * Decides on each touch event whether the outer scrollView may take the gesture from the owner's
 * scrolling content. The parent may intercept when the finger lifts. It also may when the owner is
 * within 10 px of its top and y grew since the last event, or when it is scrolled exactly to the
 * bottom and y shrank. Otherwise the owner keeps the gesture. owner.lineHeight carries the
 * previous y between events. Returning false lets normal touch handling continue.
 */
package com.jalrovel.qh.pagerviews;

import android.view.MotionEvent;
import android.view.View;

final class F10TouchListener implements View.OnTouchListener {
	
	final PagerViewF10New owner;
	
	F10TouchListener(PagerViewF10New f10){
		
		owner=f10;
		
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		float y = event.getY();
		int scrollY=owner.getScrollY();
		int height=owner.getHeight();
		// This is the first child's full content height. scrollY + height equals it only when the
		// view is scrolled all the way to the bottom.
		int computeVerticalScrollRange=owner.getChildAt(0).getMeasuredHeight();
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.scrollView.requestDisallowInterceptTouchEvent(false);
		}else{
			// 如果已经到达顶部，并且上滑
		    if(owner.getScrollY()<=10&&(y-owner.lineHeight>0)){
				owner.scrollView.requestDisallowInterceptTouchEvent(false);
			}else{
				// The bottom test is exact: with height 800 and child height 2000, it matches only
				// at scrollY 1200.
				if((scrollY+height)==computeVerticalScrollRange&&(y-owner.lineHeight<0)){
					owner.scrollView.requestDisallowInterceptTouchEvent(false);
				}else{
					owner.scrollView.requestDisallowInterceptTouchEvent(true);
				}
			}
		}
		// This is stored after every event, including ACTION_UP, so the next gesture first
		// compares against the last y of the previous one.
		owner.lineHeight=y;
		return false;
	}

}
