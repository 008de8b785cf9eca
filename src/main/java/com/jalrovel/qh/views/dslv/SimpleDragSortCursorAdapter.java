/*
 * Shows the cursor's rows in an order kept apart from the cursor. mListMapping holds at list
 * position i the cursor position shown there, and each position-based override maps through it
 * before calling SimpleCursorAdapter. drop reorders that list, and swapCursor and changeCursor
 * rebuild it as the identity, so a new cursor loses any order made by drags.
 */
package com.jalrovel.qh.views.dslv;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;

/**
 * 可拖动排序的SimpleCursorAdapter：不改游标，只记下列表位置到游标位置的映射，drop后按新顺序显示
 */
public class SimpleDragSortCursorAdapter extends SimpleCursorAdapter {

	/**
	 * Index is the list position, value the cursor position; after resetMappings its size equals
	 * the cursor's row count.
	 */
	private ArrayList<Integer> mListMapping = new ArrayList<Integer>();

	public SimpleDragSortCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		resetMappings();
	}

	/**
	 * 把列表位置from的条目移到to
	 */
	public void drop(int from, int to) {
		if (from != to) {
			// from is a primitive int, so this is remove by index. With [0,1,2,3], drop(0,2)
			// removes index 0 to give [1,2,3], then inserts at 2 to give [1,2,0,3], so cursor row
			// 0 now shows at list position 2.
			Integer cursorFrom = mListMapping.remove(from);
			mListMapping.add(to, cursorFrom);
			notifyDataSetChanged();
		}
	}

	/**
	 * 列表位置对应的游标位置
	 */
	public int getCursorPosition(int position) {
		// Valid only for positions 0 to size-1; ArrayList throws IndexOutOfBoundsException outside
		// that range.
		return mListMapping.get(position);
	}

	@Override
	public Object getItem(int position) {
		return super.getItem(getCursorPosition(position));
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(getCursorPosition(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter gets the cursor position, so it moves the cursor to that row and binds
		// it into the view shown at the list position.
		return super.getView(getCursorPosition(position), convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(getCursorPosition(position), convertView, parent);
	}

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		Cursor old = super.swapCursor(newCursor);
		resetMappings();
		return old;
	}

	@Override
	public void changeCursor(Cursor cursor) {
		super.changeCursor(cursor);
		resetMappings();
	}

	/**
	 * Builds the identity mapping 0 to count-1; a null cursor leaves it empty.
	 */
	private void resetMappings() {
		mListMapping.clear();
		Cursor cursor = getCursor();
		int count = cursor == null ? 0 : cursor.getCount();
		for (int i = 0; i < count; i++) {
			mListMapping.add(i);
		}
	}
}
