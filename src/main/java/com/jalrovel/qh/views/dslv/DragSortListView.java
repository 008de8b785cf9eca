/*
 * Lets a long press pick a row and a later release drop it on the row under the finger, passing
 * both list positions to SimpleDragSortCursorAdapter.drop when the adapter is one. The long-click
 * listener sets dragFrom, which makes onInterceptTouchEvent take the rest of the gesture, so
 * onTouchEvent sees the UP or CANCEL and then clears dragFrom.
 */
package com.jalrovel.qh.views.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 长按条目后拖到别的条目上松手即把它移过去（适配器为SimpleDragSortCursorAdapter时）
 */
public class DragSortListView extends ListView {

	/**
	 * List position of the row being dragged, or INVALID_POSITION when no drag is active.
	 */
	private int dragFrom = INVALID_POSITION;

	public DragSortListView(Context context) {
		this(context, null);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				dragFrom = position;
				view.setPressed(true);
				// Returning true consumes the long press, so no item click follows when the finger
				// lifts.
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While a drag is pending, every event is taken from the row views, so they can't consume
		// the release.
		return dragFrom != INVALID_POSITION || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP) {
			// A release outside any row, such as the empty space below the last row, gives
			// INVALID_POSITION, and nothing moves.
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			ListAdapter adapter = getAdapter();
			if (to != INVALID_POSITION && adapter instanceof SimpleDragSortCursorAdapter) {
				((SimpleDragSortCursorAdapter) adapter).drop(dragFrom, to);
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// getChildAt takes an index among the visible children, so the first visible position
			// is subtracted: dragFrom 12 with first visible 10 is child 2. A row scrolled off
			// screen gives null.
			View pressed = getChildAt(dragFrom - getFirstVisiblePosition());
			if (pressed != null) {
				pressed.setPressed(false);
			}
			dragFrom = INVALID_POSITION;
		}
		// Consumes every event while dragging, so ListView's own scrolling and clicking don't run.
		return true;
	}
}
