/*
 * Lets the owner's list share vertical drags with an enclosing ScrollView. While the finger is
 * down, the parent is blocked from intercepting. The exception is when the list's first visible
 * index is 0 and y grew since the last event; then the parent may take over. Lifting the finger
 * always releases the parent. owner.touchRatio keeps the previous y, and returning false leaves
 * normal handling to the list.
 */
package com.jalrovel.qh.pagerviews;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

final class ParentTouchListener implements View.OnTouchListener {
	
	final PagerViewBoHaiLive owner;
	
	ParentTouchListener(PagerViewBoHaiLive pagerViewBoHaiLive, ScrollView scrollView){
		this.owner = pagerViewBoHaiLive ;
		this.parentView = scrollView;
	}
	
	private final ScrollView parentView;
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		
		float mLastY = event.getY();
		
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 恢复父视图对触摸事件的拦截
			parentView.requestDisallowInterceptTouchEvent(false);
		} else {
			// visibleCount is set by LiveScrollListener to firstVisibleItem, so 0 means the top
			// row is showing. For example, a previous y of 300 and a current y of 320 at the top
			// hands the drag to the parent.
			if((mLastY - owner.touchRatio > 0) &&owner.visibleCount==0){
				parentView.requestDisallowInterceptTouchEvent(false);
			}else{
				// 禁止父视图拦截，实现ListView滚动
				parentView.requestDisallowInterceptTouchEvent(true);
			}
		}
		owner.touchRatio=mLastY;
		return false;
	}

}
