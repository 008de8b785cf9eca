/*
 * List that tracks vertical scrolling. Scroll-state changes set isScrolling, and mostly horizontal
 * drags clear it and post VScrollCancelTask to set it again after 500 ms.
 */
package com.jalrovel.qh.views.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalrovel.qh.AppContext;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Touch travel on each axis summed since the last down event, plus the previous point used to
	 * measure it.
	 */
	private float xLast, yLast, xDistance, yDistance;

	public boolean isScrolling = true;
	VScrollCancelTask cancelVScroll;

	public MyListView(Context context) {
		this(context, null);
	}

	public MyListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnScrollListener(this);
		cancelVScroll = new VScrollCancelTask(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			isScrolling = false;
		} else {
			isScrolling = true;
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();

			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;

			// Until both axes have moved, the move is not classified and the list does not receive
			// it.
			if (xDistance == 0 || yDistance == 0)
				return result;
			// Horizontal-dominant drags are withheld from the list, so it does not scroll: travel
			// of 30 across and 10 down returns false here.
			if (xDistance > yDistance) {
				isScrolling = false;
				AppContext.handler.postDelayed(cancelVScroll, 500);
				return result;
			} else {
				isScrolling = true;
				break;
			}
		}
		result = super.onTouchEvent(ev);
		return result;
	}
}
