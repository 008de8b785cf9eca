/*
 * A ListView that is its own scroll listener and asks its OnLoadMoreListener for the next page
 * once the last row, counting the footer, comes into view. The caller reports whether more data
 * exists with setHasMore. It must call onLoadMoreComplete after each load, or no further load is
 * triggered.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalrovel.qh.R;

/**
 * 滑到底部自动加载下一页的列表：还有数据时底部显示"正在加载"，加载完由onLoadMoreComplete复位
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/** 需要加载下一页时回调 */
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	private OnLoadMoreListener mOnLoadMoreListener;
	private View mFooterView;
	private boolean mHasMore;
	private boolean mIsLoadingMore;

	public LoadMoreListView(Context context) {
		this(context, null);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooterView = inflate(context, R.layout.load_more_footer, null);
		// The footer is not selectable, and its content stays hidden until setHasMore(true).
		addFooterView(mFooterView, null, false);
		mFooterView.findViewById(R.id.load_more_content).setVisibility(View.GONE);
		super.setOnScrollListener(this);
	}

	/**
	 * 加载完一页后调用，允许再次触发加载
	 */
	public void onLoadMoreComplete() {
		mIsLoadingMore = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Also skips when every row already fits on screen, since then the list cannot scroll
		// toward the end.
		if (mOnLoadMoreListener == null || !mHasMore || mIsLoadingMore || visibleItemCount == totalItemCount) {
			return;
		}
		// With first 15, visible 6 and total 21, 15 + 6 >= 21, so loading starts and the flag
		// blocks repeat calls.
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			mIsLoadingMore = true;
			mOnLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * 是否还有下一页：有则底部显示加载提示并在滑到底时加载
	 */
	public void setHasMore(boolean hasMore) {
		mHasMore = hasMore;
		mFooterView.findViewById(R.id.load_more_content).setVisibility(hasMore ? View.VISIBLE : View.GONE);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mOnLoadMoreListener = listener;
	}
}
