/*
 * Holds one TextView per title in a horizontal row inside a scroll view, and the titles array maps
 * a tab index back to its text. With a listener set, a tap only reports the title and index, and
 * nothing is selected until the listener calls setSelect. Without a listener the tap selects
 * directly. setSelect marks exactly one tab and scrolls it into view.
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
 * 可横向滑动的文字tab栏（放得下时等分宽度）：点击tab时把标题和序号交给监听者，由监听者调用setSelect选中
 */
public class SlideNaviBarNew extends HorizontalScrollView implements View.OnClickListener {

	/**
	 * tab点击监听
	 */
	public interface OnTabChangeListener {
		public void OnTabChanged(String title, int position);
	}

	private final LinearLayout tabLayout;
	private String[] titles = new String[0];
	private OnTabChangeListener mListener;

	public SlideNaviBarNew(Context context) {
		this(context, null);
	}

	public SlideNaviBarNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// With fill-viewport and weighted wrap-content tabs, spare width is shared out when all
		// tabs fit; otherwise the row is wider than the view and scrolls.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * 标题所在序号，没有时为-1
	 */
	public int indexOfTitle(String title) {
		for (int i = 0; i < titles.length; i++) {
			// Compares each stored title with equals, so a title that isn't present gives -1.
			if (titles[i].equals(title)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 按标题重建全部tab，选中第一个
	 */
	public void initTab(String[] tabTitles) {
		titles = tabTitles;
		tabLayout.removeAllViews();
		int padding = getResources().getDimensionPixelSize(R.dimen.tab_indicator_padding);
		for (int i = 0; i < titles.length; i++) {
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine();
			tv.setPadding(padding, 0, padding, 0);
			tv.setText(titles[i]);
			tv.setTextColor(getResources().getColorStateList(R.drawable.animation_tab_text_selector));
			tv.setBackgroundResource(R.drawable.animation_tab_selector);
			tv.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			params.weight = 1;
			tabLayout.addView(tv, params);
		}
		setSelect(0);
	}

	@Override
	public void onClick(View v) {
		int index = tabLayout.indexOfChild(v);
		if (mListener != null) {
			mListener.OnTabChanged(titles[index], index);
		} else {
			setSelect(index);
		}
	}

	/**
	 * 选中第position个tab并让它露出来
	 */
	public void setSelect(int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View child = tabLayout.getChildAt(i);
			// Every other tab is deselected, and an out-of-range position leaves none selected.
			child.setSelected(i == position);
			if (i == position) {
				// Asks the scroll view to bring the tab's bounds into view; false lets the scroll
				// animate instead of jumping.
				requestChildRectangleOnScreen(tabLayout, new android.graphics.Rect(child.getLeft(), 0,
						child.getRight(), child.getHeight()), false);
			}
		}
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mListener = listener;
	}
}
