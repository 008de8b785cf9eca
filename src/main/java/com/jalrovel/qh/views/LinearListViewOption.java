/*
 * Builds rows the same way as LinearListView, plus an optional empty view whose visibility is
 * flipped against this list's own. setupChildren refreshes that state on every rebuild, so adapter
 * swaps and data changes both update it.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 用 LinearLayout 排出适配器的全部条目（可放进 ScrollView），无数据时显示空视图。
 * 数据变化时由 LinearListOptionDataObserver 重建子视图，点击由 LinearListOptionItemClickListener 转给 mOnItemClickListener。
 */
public class LinearListViewOption extends LinearLayout {

	/** 条目点击监听 */
	public interface OnItemClickListener {
		void onItemClick(LinearListViewOption parent, View view, int position, long id);
	}

	ListAdapter mAdapter;
	OnItemClickListener mOnItemClickListener;
	private View mEmptyView;
	private final LinearListOptionDataObserver mDataObserver = new LinearListOptionDataObserver(this);

	public LinearListViewOption(Context context) {
		super(context);
	}

	public LinearListViewOption(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering the old adapter stops its changes from rebuilding this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		setupChildren();
	}

	/**
	 * 适配器为空或没有条目时显示emptyView、隐藏列表
	 */
	public void setEmptyView(View emptyView) {
		mEmptyView = emptyView;
		updateEmptyStatus();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	/** 按适配器当前的数据重建全部子视图 */
	void setupChildren() {
		removeAllViews();
		// Runs before the null check so that clearing the adapter still shows the empty view.
		updateEmptyStatus();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			child.setOnClickListener(new LinearListOptionItemClickListener(this, i));
			addView(child);
		}
	}

	private void updateEmptyStatus() {
		// Without an empty view, this list's own visibility is left alone.
		if (mEmptyView == null) {
			return;
		}
		// A null adapter counts as empty; an adapter with zero rows hides this list and shows the
		// empty view.
		boolean empty = mAdapter == null || mAdapter.isEmpty();
		mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		setVisibility(empty ? View.GONE : View.VISIBLE);
	}
}
