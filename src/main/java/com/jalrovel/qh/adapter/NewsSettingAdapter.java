/*
 * Shows draggable news-category rows from a cursor, each with a checkbox that is ticked when its
 * category is in the list given to setCategorys. Drawing a ticked row moves its category to the
 * end of that list and queues a NEWS_WRITE_SETTING task carrying the list. Every checkbox gets a
 * NewsSettingCheckListener for its row's category.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;
import com.jalrovel.qh.views.dslv.SimpleDragSortCursorAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsSettingAdapter extends SimpleDragSortCursorAdapter{
	
	/**
	 * Starts as the size of the list passed to setCategorys.
	 */
	int checked = 0;
	Context context;
	ArrayList<NewsCenterCategory> categorys;

	public NewsSettingAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		this.context = context;
	}
	
	public ArrayList<NewsCenterCategory> getCategorys() {
		return categorys;
	}

	public void setCategorys(ArrayList<NewsCenterCategory> categorys) {
		this.categorys = categorys;
		checked = categorys.size();
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passing null makes the superclass build a new row on each call.
		View row = super.getView(position, null, parent);
		
		TextView tv = (TextView)row.findViewById(R.id.text);
		CheckBox cb = (CheckBox)row.findViewById(R.id.news_set_checkbox);
		String path = tv.getText().toString();
		// Matching relies on NewsCenterCategory equality. setCategorys must run first, because
		// categorys is used without a null check.
		NewsCenterCategory category = new NewsCenterCategory(path, path, position);
		if(categorys.contains(category)){
			cb.setChecked(true);
			// Remove-then-add puts a category carrying the current position at the end, so the
			// saved order follows the order in which ticked rows were last drawn.
			categorys.remove(category);
			categorys.add(category);
			
			HashMap<String, Object> entiry = new HashMap<String, Object>();
			entiry.put("categorys", categorys);
			CommonService.addTaskToExecute(entiry, CommonTaskType.NEWS_WRITE_SETTING);
		}
		// Set after the box is checked, so drawing a row again does not count it as a new check.
		cb.setOnCheckedChangeListener(new NewsSettingCheckListener(this, category));
		
		return row;
	}

}
