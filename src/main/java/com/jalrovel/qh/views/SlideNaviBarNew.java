package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.R;

/**
 * 等分的文字tab栏：点击tab时把标题和序号交给监听者，由监听者调用setSelect选中
 */
public class SlideNaviBarNew extends LinearLayout implements View.OnClickListener {

	/**
	 * tab点击监听
	 */
	public interface OnTabChangeListener {
		public void OnTabChanged(String title, int position);
	}

	private String[] titles = new String[0];
	private OnTabChangeListener mListener;

	public SlideNaviBarNew(Context context) {
		this(context, null);
	}

	public SlideNaviBarNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 标题所在序号，没有时为-1
	 */
	public int indexOfTitle(String title) {
		for (int i = 0; i < titles.length; i++) {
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
		removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			TextView tv = new TextView(getContext());
			tv.setId(i);
			tv.setGravity(Gravity.CENTER);
			tv.setText(titles[i]);
			tv.setTextColor(getResources().getColorStateList(R.drawable.animation_tab_text_selector));
			tv.setBackgroundResource(R.drawable.animation_tab_selector);
			tv.setOnClickListener(this);
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			addView(tv, params);
		}
		setSelect(0);
	}

	@Override
	public void onClick(View v) {
		int index = indexOfChild(v);
		if (mListener != null) {
			mListener.OnTabChanged(titles[index], index);
		} else {
			setSelect(index);
		}
	}

	/**
	 * 选中第position个tab
	 */
	public void setSelect(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mListener = listener;
	}
}
