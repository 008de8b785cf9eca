/*
 * Ties an equal-width tab widget to a ViewPager in a vertical layout inflated from
 * animation_tab_host. A swiped page calls the widget's updateTabView and then the optional
 * listener. Unlike the sliding host, it moves no indicator and scrolls nothing itself. setPageView
 * passes one page list to both the widget and the adapter, keeping tab i paired with page i.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 等分tab栏（AnimationTabWidget，id vWidget）加ViewPager：tab与页面互相联动
 */
public class AnimationTabHost extends LinearLayout {

	/**
	 * 页面切换后回调，index为新页面序号
	 */
	public interface onPageChangedListener {
		public void onPageChange(int index);
	}

	private AnimationTabWidget tabWidget;
	private ViewPager viewPager;
	private onPageChangedListener pageChangedListener;

	public AnimationTabHost(Context context) {
		this(context, null);
	}

	public AnimationTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.animation_tab_host, this);
		tabWidget = (AnimationTabWidget) findViewById(R.id.vWidget);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		tabWidget.setWidgetColor(getResources().getColorStateList(R.drawable.animation_tab_text_selector));
		// The indicator image and the tab row each get their own AnimationTabTouchBlocker holding
		// this host.
		tabWidget.getSlideImageView().setOnTouchListener(new AnimationTabTouchBlocker(this));
		tabWidget.getLayout().setOnTouchListener(new AnimationTabTouchBlocker(this));
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tabWidget.updateTabView(position);
				if (pageChangedListener != null) {
					pageChangedListener.onPageChange(position);
				}
			}
		});
	}

	public void setOnPageChnageListener(onPageChangedListener listener) {
		pageChangedListener = listener;
	}

	/**
	 * 按页面重建tab和ViewPager，回到第一页
	 */
	public void setPageView(List<IPagerView> pagers) {
		List<View> views = new ArrayList<View>();
		// Each IPagerView is asked for its view once per call, and the list order sets the page
		// order.
		for (IPagerView pager : pagers) {
			views.add(pager.getPagerView());
		}
		tabWidget.setPagers(pagers, viewPager);
		viewPager.setAdapter(new AnimationTabPagerAdapter(this, views));
	}
}
