/*
 * Lays out every adapter row as a child of a LinearLayout. All rows are rebuilt on setAdapter and,
 * through the registered observer, on every data change. Each row gets a click listener bound to
 * its row index at build time.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 用 LinearLayout 排出适配器的全部条目（不回收），可放进 ScrollView 中。
 * 数据变化时由 LinearListDataObserver 重建子视图，点击由 LinearListItemClickListener 转给 mOnItemClickListener。
 */
public class LinearListView extends LinearLayout {

	/** 条目点击监听 */
	public interface OnItemClickListener {
		void onItemClick(LinearListView parent, View view, int position, long id);
	}

	ListAdapter mAdapter;
	OnItemClickListener mOnItemClickListener;
	/**
	 * One observer per view, moved from the old adapter to the new one in setAdapter.
	 */
	private final LinearListDataObserver mDataObserver = new LinearListDataObserver(this);

	public LinearListView(Context context) {
		super(context);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering first keeps changes in a replaced adapter from rebuilding this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		setupChildren();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/** 按适配器当前的数据重建全部子视图 */
	void setupChildren() {
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// A null convertView means every row is created anew on each rebuild.
			View child = mAdapter.getView(i, null, this);
			child.setOnClickListener(new LinearListItemClickListener(this, i));
			addView(child);
		}
	}
}
