/*
 * A horizontal scroller that repeats each scroll change to every registered listener, so a header
 * and its rows can keep the same horizontal offset. On each horizontal move it finds the enclosing
 * MyListView, caches it, sets its isScrolling to false and posts cancelHScroll on
 * AppContext.handler with a 500 ms delay.
 */
package com.jalrovel.qh.views.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.jalrovel.qh.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 表头与各行同步横向滚动的ScrollView：滚动时通知所有观察者，横向拖动时让所在的MyListView暂停纵向滚动
 */
public class MyHScrollView extends HorizontalScrollView {

	/**
	 * 滚动位置变化的观察者
	 */
	public interface OnScrollChangedListener {
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * Called in the order added; a listener added twice is called twice, and none is ever removed
	 * here.
	 */
	private List<OnScrollChangedListener> mListeners = new ArrayList<OnScrollChangedListener>();
	/** 所在的列表，横向拖动期间它的isScrolling为false，500毫秒后由cancelHScroll恢复 */
	MyListView myListView;
	/**
	 * One task per view, posted again on every move.
	 */
	HScrollCancelTask cancelHScroll;

	public MyHScrollView(Context context) {
		this(context, null);
	}

	public MyHScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		cancelHScroll = new HScrollCancelTask(this);
	}

	public void AddOnScrollChangedListener(OnScrollChangedListener listener) {
		mListeners.add(listener);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// The ancestor search runs until a MyListView is found and then is cached; with no
			// such ancestor, it runs again on every move.
			if (myListView == null) {
				ViewParent parent = getParent();
				while (parent != null && !(parent instanceof MyListView)) {
					parent = parent.getParent();
				}
				myListView = (MyListView) parent;
			}
			if (myListView != null) {
				myListView.isScrolling = false;
				// Each move event posts the task once more, each post with its own 500 ms delay.
				AppContext.handler.postDelayed(cancelHScroll, 500);
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Listeners run after the base class has handled the change and get the same four values.
		for (OnScrollChangedListener listener : mListeners) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
