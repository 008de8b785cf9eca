/*
 * Builds one weighted TextView per title and keeps one of them marked selected. A tap deselects
 * the old tab, queues message 1 on SlideNaviMessageHandler to select the tapped one, and then
 * tells the listener the title and index. Because the selection is queued rather than applied at
 * once, the selected state can lag behind the listener call.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.R;

/**
 * 等分的文字tab栏：点击tab时选中它（经SlideNaviMessageHandler）并通知监听者
 */
public class SlideNaviBar extends LinearLayout implements View.OnClickListener {

	/**
	 * tab切换监听
	 */
	public interface OnTabChangeListener {
		public void OnTabChanged(String title, int position);
	}

	/** 当前选中的tab */
	View mTempView;
	private String[] titles = new String[0];
	private OnTabChangeListener mListener;
	private SlideNaviMessageHandler mHandler = new SlideNaviMessageHandler(this);

	public SlideNaviBar(Context context) {
		this(context, null);
	}

	public SlideNaviBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 按标题重建全部tab，选中第一个
	 */
	public void initTab(String[] tabTitles) {
		titles = tabTitles;
		removeAllViews();
		// Cleared so the next selection does not try to deselect a view that was removed.
		mTempView = null;
		for (int i = 0; i < titles.length; i++) {
			TextView tv = new TextView(getContext());
			tv.setGravity(Gravity.CENTER);
			tv.setText(titles[i]);
			tv.setTextColor(getResources().getColorStateList(R.drawable.animation_tab_text_selector));
			tv.setBackgroundResource(R.drawable.animation_tab_selector);
			tv.setOnClickListener(this);
			// Zero width with weight 1 splits the bar evenly, so four tabs each get a quarter.
			LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			params.weight = 1;
			addView(tv, params);
		}
		// With no titles there is no child 0, so nothing gets selected.
		setSelect(0);
	}

	@Override
	public void onClick(View v) {
		int index = indexOfChild(v);
		setSelect(index);
		if (mListener != null) {
			mListener.OnTabChanged(titles[index], index);
		}
	}

	/**
	 * 取消原来的选中，新的选中由消息1在主线程完成
	 */
	public void setSelect(int position) {
		View view = getChildAt(position);
		// Out-of-range positions return here with no change at all.
		if (view == null) {
			return;
		}
		if (mTempView != null) {
			mTempView.setSelected(false);
		}
		mHandler.sendMessage(mHandler.obtainMessage(1, view));
	}

	public void setOnTabChangeListener(OnTabChangeListener listener) {
		mListener = listener;
	}
}
