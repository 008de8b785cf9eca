/*
 * Shows draggable rows from a cursor. On every getView it attaches a new OptionalClickListener,
 * bound to this adapter, to the row's text view, which replaces any listener left on a recycled
 * row.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.jalrovel.qh.R;
import com.jalrovel.qh.views.dslv.SimpleDragSortCursorAdapter;

public class OptionalAdapter extends SimpleDragSortCursorAdapter {

	public OptionalAdapter(Context context, int layout, Cursor c, String[] from,
			int[] to, int flags) {
		super(context, layout, c, from, to, flags);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		
		View rl = row.findViewById(R.id.text);
		rl.setOnClickListener(new OptionalClickListener(this));
		
		return row;
	}

}
