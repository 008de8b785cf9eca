/*
 * Binds a scrollable tab widget to a ViewPager in a vertical layout inflated from
 * animation_slide_host. Every page change goes first to the widget's updateTabView, whether it
 * comes from a swipe or from setAnimationTabItem. It then goes to moveGlide, which sizes and
 * slides the indicator under the matching tab and scrolls that tab toward the centre, and last to
 * the optional listener. setPageView gives the same page list to the widget and, as views, to the
 * adapter, so tab i matches page i.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的tab栏加ViewPager：tab与页面互相联动，页面可左右滑动
 */
public class AnimationSlideHost extends LinearLayout {

	/**
	 * 页面切换后回调，index为新页面序号
	 */
	public interface onPageChangedListener {
		public void onPageChange(int index);
	}

	private AnimationSlideWidget slideWidget;
	private HorizontalScrollView tabScroll;
	private ViewPager viewPager;
	private onPageChangedListener pageChangedListener;

	public AnimationSlideHost(Context context) {
		this(context, null);
	}

	public AnimationSlideHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.animation_slide_host, this);
		slideWidget = (AnimationSlideWidget) findViewById(R.id.vWidget);
		tabScroll = (HorizontalScrollView) slideWidget.findViewById(R.id.widget_scroll);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		slideWidget.setWidgetColor(getResources().getColorStateList(R.drawable.animation_tab_text_selector));
		slideWidget.getSlideImageView().setOnTouchListener(new SlideHostTouchBlocker(this));
		slideWidget.getLayout().setOnTouchListener(new SlideHostTouchBlocker(this));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				slideWidget.updateTabView(position);
				moveGlide(position);
				if (pageChangedListener != null) {
					pageChangedListener.onPageChange(position);
				}
			}
		});
	}

	public AnimationSlideWidget getAnimationTabWidget() {
		return slideWidget;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * 选中第index页，tab随之选中
	 */
	public void setAnimationTabItem(int index) {
		// setCurrentItem fires onPageSelected only when the page actually changes, so the tab and
		// indicator are updated here as well, which covers selecting the page already shown.
		viewPager.setCurrentItem(index);
		slideWidget.updateTabView(index);
		moveGlide(index);
	}

	public void setOnPageChnageListener(onPageChangedListener listener) {
		pageChangedListener = listener;
	}

	/**
	 * 按页面重建tab和ViewPager，回到第一页
	 */
	public void setPageView(List<IPagerView> pagers) {
		List<View> views = new ArrayList<View>();
		for (IPagerView pager : pagers) {
			views.add(pager.getPagerView());
		}
		slideWidget.setPagers(pagers, viewPager);
		viewPager.setAdapter(new AnimationSlidePagerAdapter(this, views));
		moveGlide(0);
	}

	/**
	 * 把指示条移到第index个tab下面，并把该tab滚到可见处
	 */
	private void moveGlide(final int index) {
		// Posted so it runs after layout, when the tab's width and left are measured rather than
		// still zero.
		post(new Runnable() {
			public void run() {
				// Tabs are looked up by a view id equal to their index; a missing id skips the
				// whole move.
				View tab = slideWidget.getLayout().findViewById(index);
				if (tab == null) {
					return;
				}
				ImageView glide = slideWidget.getSlideImageView();
				// The cast expects the indicator to sit in a LinearLayout, otherwise it throws.
				LayoutParams params = (LayoutParams) glide.getLayoutParams();
				params.width = tab.getWidth();
				glide.setLayoutParams(params);
				glide.setTranslationX(tab.getLeft());
				// Centres the tab: left 300, width 100 and strip width 400 give 300 - (400 - 100)
				// / 2 = 150.
				tabScroll.smoothScrollTo(tab.getLeft() - (tabScroll.getWidth() - tab.getWidth()) / 2, 0);
			}
		});
	}
}
