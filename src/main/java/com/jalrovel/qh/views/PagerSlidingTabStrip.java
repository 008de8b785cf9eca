/*
 * Keeps one title tab per ViewPager page in a horizontal row and draws a coloured bar under the
 * current tab. setViewPager builds the tabs and installs PagerSlidingPageListener. That listener
 * and PagerTabClickListener work on the package-private fields pager, currentPosition and
 * currentPositionOffset. onDraw reads the position and offset to slide the bar between
 * neighbouring tabs, and only the position survives state saving.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 跟随 ViewPager 的可横向滚动的标签条：每页一个标签（页标题），当前页下方画一条指示线，
 * 翻页时指示线按偏移量在相邻两个标签之间移动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager pager;
	ViewPager.OnPageChangeListener delegatePageListener;
	LinearLayout tabsContainer;
	int currentPosition = 0;
	float currentPositionOffset = 0f;

	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill-viewport lets the weighted zero-width tabs stretch across the whole strip.
		setFillViewport(true);
		// ViewGroups skip onDraw by default; clearing the flag lets the indicator be drawn.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Three density-independent pixels, for example 6 px at density 2; the cast truncates.
		indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
		indicatorPaint.setColor(0xFFE04020);
		indicatorPaint.setStyle(Paint.Style.FILL);
	}

	/** 绑定 ViewPager，并按它的页标题建立标签 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// This replaces any listener set earlier through the pager's own setter, so other
		// observers register through this class's setOnPageChangeListener.
		pager.setOnPageChangeListener(new PagerSlidingPageListener(this));
		tabsContainer.removeAllViews();
		// The pager must already have an adapter, and the count is read once, so later adapter
		// changes need another call.
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new PagerTabClickListener(this, i));
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
		}
		currentPosition = pager.getCurrentItem();
	}

	/** 页面事件在标签条处理后再转给这个监听 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/** 滚到第 position 个标签，再向右偏移 offset 像素 */
	void scrollToChild(int position, int offset) {
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		// Jumps instead of scrolling smoothly; the value is clamped to the scrollable range.
		scrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabsContainer.getChildCount() == 0) {
			return;
		}
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// Between pages the bar blends toward the next tab: current spans 0-100 and next 100-200,
		// so offset 0.25 gives left 25 and right 125. The last tab has no neighbour, so its bar
		// stays put.
		if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		int height = getHeight();
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentPosition = currentPosition;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Expects the state saved by onSaveInstanceState; any other Parcelable type throws on the
		// cast.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPosition = savedState.currentPosition;
		requestLayout();
	}

	/** 保存当前标签位置 */
	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new PagerSavedStateCreator();
		int currentPosition;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			// Reads in the same order writeToParcel writes: the super state first, then the
			// position.
			super(in);
			currentPosition = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(currentPosition);
		}
	}
}
