/*
 * Selects and centres tabs the same way as TabPageIndicator, but each TabView inflates
 * tab_item_cjrl and shows the two strings of a TabPageText. Tabs have a fixed width taken from
 * cjrl_tab_width. setTitle rebuilds the row and keeps the previous selection when it still exists.
 * Taps go through one shared TabClickListenerCjrl, and a pending centring scroll is tracked in
 * tabSelector and dropped on detach.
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
 * 财经日历的日期tab栏：每个tab显示日期和星期，横向滚动，选中的tab居中显示
 */
public class TabPageIndicatorCjrl extends HorizontalScrollView {

	/**
	 * tab切换监听
	 */
	public interface OnTabChangeListener {
		public void tabChange(TabView tabView);
	}

	/**
	 * 单个tab：上面日期，下面星期
	 */
	public class TabView extends LinearLayout {
		/**
		 * Set by setTitle; the outer class reads text1 and text2 directly.
		 */
		private int index;
		private TextView text1;
		private TextView text2;

		public TabView(Context context) {
			super(context);
			inflate(context, R.layout.tab_item_cjrl, this);
			text1 = (TextView) findViewById(R.id.tab_text1);
			text2 = (TextView) findViewById(R.id.tab_text2);
		}

		public int getIndex() {
			return index;
		}
	}

	private final LinearLayout tabLayout;
	private final OnClickListener tabClickListener = new TabClickListenerCjrl(this);
	OnTabChangeListener mListener;
	private int selectedIndex;
	private Runnable tabSelector;

	public TabPageIndicatorCjrl(Context context) {
		this(context, null);
	}

	public TabPageIndicatorCjrl(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 按标题数组重建全部tab
	 */
	public void setTitle(TabPageText[] titles) {
		tabLayout.removeAllViews();
		int width = getResources().getDimensionPixelSize(R.dimen.cjrl_tab_width);
		for (int i = 0; i < titles.length; i++) {
			TabView tabView = new TabView(getContext());
			tabView.index = i;
			tabView.setFocusable(true);
			tabView.setGravity(Gravity.CENTER);
			tabView.setOrientation(LinearLayout.VERTICAL);
			tabView.setBackgroundResource(R.drawable.cjrl_tab_bg);
			// Each array element must be non-null, and its two strings fill the upper and lower
			// lines.
			tabView.text1.setText(titles[i].getText1());
			tabView.text2.setText(titles[i].getText2());
			tabView.setOnClickListener(tabClickListener);
			tabLayout.addView(tabView, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
		}
		// Keeps the old selection if it is still in range: selected 5 with 3 new titles resets to
		// 0, while selected 1 stays 1.
		if (selectedIndex >= titles.length) {
			selectedIndex = 0;
		}
		setCurrentItem(selectedIndex);
	}

	/**
	 * 选中第index个tab并把它滚到中间
	 */
	public void setCurrentItem(int index) {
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
		// Only the latest selection's scroll stays queued.
		if (tabSelector != null) {
			removeCallbacks(tabSelector);
		}
		tabSelector = new Runnable() {
			public void run() {
				// Centres the tab: left 400, width 100 and view width 300 give 400 - (300 - 100) /
				// 2 = 300, clamped to the scroll range.
				int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
				smoothScrollTo(scrollPos, 0);
				tabSelector = null;
			}
		};
		post(tabSelector);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Prevents a queued scroll from running after detach.
		if (tabSelector != null) {
			removeCallbacks(tabSelector);
		}
	}
}
