/*
 * Keeps a row of TabView text tabs in a horizontal scroll view, each tab carrying its index, with
 * one shared TabClickListener for all taps. setCurrentItem marks the chosen tab and, through
 * animateToTab, posts a smooth scroll that centres it. Only one such scroll is pending at a time,
 * and it is dropped when the view leaves the window.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.R;

/**
 * 横向滚动的文字tab栏：点击tab时选中它、滚到中间并通知监听者
 */
public class TabPageIndicator extends HorizontalScrollView {

	/**
	 * tab切换监听
	 */
	public interface OnTabChangeListener {
		public void tabChange(TabView tabView);
	}

	/**
	 * 单个文字tab
	 */
	public class TabView extends TextView {
		/**
		 * Assigned by initTab from the tab's position in the row.
		 */
		private int index;

		public TabView(Context context) {
			super(context);
		}

		public int getIndex() {
			return index;
		}
	}

	private final LinearLayout tabLayout;
	private final OnClickListener tabClickListener = new TabClickListener(this);
	OnTabChangeListener mListener;
	private int selectedIndex;
	private Runnable tabSelector;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public int getCurrIndex() {
		return selectedIndex;
	}

	/**
	 * 按标题数组重建全部tab，选中第一个
	 */
	public void initTab(String[] titles) {
		tabLayout.removeAllViews();
		int padding = getResources().getDimensionPixelSize(R.dimen.tab_indicator_padding);
		for (int i = 0; i < titles.length; i++) {
			TabView tabView = new TabView(getContext());
			tabView.index = i;
			tabView.setFocusable(true);
			tabView.setGravity(Gravity.CENTER);
			tabView.setPadding(padding, 0, padding, 0);
			tabView.setText(titles[i]);
			tabView.setTextColor(getResources().getColorStateList(R.drawable.animation_tab_text_selector));
			tabView.setBackgroundResource(R.drawable.animation_tab_selector);
			tabView.setOnClickListener(tabClickListener);
			tabLayout.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		setCurrentItem(0);
	}

	/**
	 * 选中第index个tab并把它滚到中间，不通知监听者
	 */
	public void setCurrentItem(int index) {
		// Stored even when no tab has this index, in which case nothing is selected or scrolled.
		selectedIndex = index;
		int count = tabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = tabLayout.getChildAt(i);
			boolean selected = i == index;
			child.setSelected(selected);
			if (selected) {
				animateToTab(i);
			}
		}
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mListener = listener;
	}

	private void animateToTab(final int position) {
		final View tabView = tabLayout.getChildAt(position);
		// Cancels a scroll still waiting from an earlier selection, so quick changes end on the
		// latest tab.
		if (tabSelector != null) {
			removeCallbacks(tabSelector);
		}
		tabSelector = new Runnable() {
			// Runs after layout, so the tab's left and width are real values.
			public void run() {
				// Centres the tab: left 500, width 120 and view width 360 give 500 - (360 - 120) /
				// 2 = 380.
				int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
				smoothScrollTo(scrollPos, 0);
				// Cleared so later calls and onDetachedFromWindow know nothing is pending.
				tabSelector = null;
			}
		};
		post(tabSelector);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops a pending scroll from running on a detached view.
		if (tabSelector != null) {
			removeCallbacks(tabSelector);
		}
	}
}
