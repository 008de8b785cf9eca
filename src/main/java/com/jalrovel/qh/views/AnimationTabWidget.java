/*
 * Builds a row of equal-width tab buttons, one per Activity or IPagerView, with divider images
 * between them, and keeps one tab selected in step with a ViewPager. setActivities or setPagers
 * store the pager and fill the inflated row. Each button's id is its list index, which onClick
 * passes to ViewPager.setCurrentItem. updateTabView goes the other way: it selects a tab by index
 * without moving the pager. Call setWidgetColor before filling the row, because buttons read the
 * colour only when they are created.
 */
package com.jalrovel.qh.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.TYUiHelper;
import com.jalrovel.qh.utils.UIHelper;

import java.util.List;

public class AnimationTabWidget extends LinearLayout implements android.view.View.OnClickListener {

	/**
	 * Image from the inflated layout; this class only hands it out through getSlideImageView.
	 */
	private ImageView glide;
	private LinearLayout linearLayout;
	/**
	 * The tab currently marked selected; onClick deselects it before selecting the clicked one.
	 */
	private View tempView;
	private ViewPager viewPager;
	private ColorStateList color;
	/**
	 * When false, onClick updates the selection but skips setCurrentItem; updateTabView clears it
	 * only for the length of its synthetic click.
	 */
	private boolean isSetItem = true;

	public AnimationTabWidget(Context context) {
		this(context, null);
	}

	public AnimationTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.animation_tab_widget, this);
		linearLayout = (LinearLayout) findViewById(R.id.widget_main);
		glide = (ImageView) findViewById(R.id.btn_glide);
	}

	/**
	 * Appends after any existing children, since the row is not cleared here. The first tab starts
	 * selected, and a divider goes only between neighbours, so three activities give three buttons
	 * and two dividers.
	 */
	private void initActivity(List<Activity> activities) {

		int len = activities.size();
		for (int i = 0; i < len; i++) {
			Activity act = activities.get(i);
			Button btn = new Button(getContext());
			// The index doubles as the view id, which onClick turns into a pager page and
			// updateTabView looks up.
			btn.setId(i);
			if (i == 0) {
				tempView = btn;
				btn.setSelected(true);
			}
			btn.setGravity(Gravity.CENTER);
			btn.setBackgroundResource(R.drawable.animation_tab_selector);
			btn.setText(act.getTitle());
			btn.setTextColor(color);
			btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			btn.setSingleLine();
			TYUiHelper.styleText(btn, "14sp");
			btn.setOnClickListener(this);
			// Weight 1 makes all tabs share the width equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			linearLayout.addView(btn, params);

			if (i != len - 1) {
				ImageView imageLine = new ImageView(getContext());
				// The divider keeps its image width.
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				imageLine.setImageResource(R.drawable.tab_line);
				linearLayout.addView(imageLine, params1);
			}
		}
	}

	private void initPager(List<IPagerView> pagerViews) {
		// Clearing first means a repeated setPagers call replaces the tabs rather than adding to
		// them.
		linearLayout.removeAllViews();
		int len = pagerViews.size();
		for (int i = 0; i < len; i++) {
			IPagerView pagerView = pagerViews.get(i);
			Button btn = new Button(getContext());
			btn.setId(i);
			if (i == 0) {
				tempView = btn;
				btn.setSelected(true);
			}
			btn.setGravity(Gravity.CENTER);
			btn.setBackgroundResource(R.drawable.animation_tab_selector);
			btn.setText(pagerView.getPagerName());
			btn.setTextColor(color);
			btn.setSingleLine();
			TYUiHelper.styleText(btn, "14sp");
			btn.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.weight = 1;
			linearLayout.addView(btn, params);

			if (i != len - 1) {
				ImageView imageLine = new ImageView(getContext());
				LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				imageLine.setImageBitmap(UIHelper.readBitMap(getContext(), R.drawable.tab_line));
				linearLayout.addView(imageLine, params1);
			}
		}
	}

	public LinearLayout getLayout() {
		return linearLayout;
	}

	public ImageView getSlideImageView() {
		return glide;
	}


	@Override
	public void onClick(View v) {
		// Without a pager, a click changes nothing, not even the selection.
		if (viewPager != null) {
			if (tempView != null) {
				// Comparing hash codes avoids deselecting when the already selected tab is clicked
				// again, so it stays selected.
				if (tempView.hashCode() != v.hashCode()) {
					tempView.setSelected(false);
				}
			}
			v.setSelected(true);
			tempView = v;
			if (isSetItem) {
				viewPager.setCurrentItem(v.getId());
			}
		}
	}

	public void setActivities(List<Activity> activities, ViewPager viewPager) {
		this.viewPager = viewPager;
		initActivity(activities);
	}

	public void setPagers(List<IPagerView> pagerViews, ViewPager viewPager) {
		this.viewPager = viewPager;
		initPager(pagerViews);
	}

	public void setWidgetColor(ColorStateList color) {
		this.color = color;
	}

	/**
	 * Selects tab id as if it were clicked, but with isSetItem false, so the pager is not told to
	 * move. An id with no matching view gives null from findViewById, and performClick then throws
	 * a NullPointerException.
	 */
	public void updateTabView(int id) {
		View view = linearLayout.findViewById(id);
		isSetItem = false;
		view.performClick();
		isSetItem = true;
	}

}
