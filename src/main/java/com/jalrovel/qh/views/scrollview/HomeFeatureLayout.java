/*
 * Horizontal scroller that pages through features. FeatureTouchListener receives its touches and
 * hands them to gestureDetector, which calls FeatureFlingListener. Both listeners read items and
 * write activeFeature directly.
 */
package com.jalrovel.qh.views.scrollview;

import android.app.LauncherActivity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class HomeFeatureLayout extends HorizontalScrollView {

	ArrayList<LauncherActivity.ListItem> items = null;
	/**
	 * Index of the page shown; its scroll offset is activeFeature times the measured width.
	 */
	int activeFeature = 0;
	GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private static final int SWIPE_MIN_DISTANCE = 5;
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;

	public HomeFeatureLayout(Context context, ArrayList<LauncherActivity.ListItem> items) {
		super(context);
		LayoutParams params = new HorizontalScrollView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		setFadingEdgeLength(0);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		// One horizontal LinearLayout is the scroller's only child, since HorizontalScrollView
		// takes a single direct child.
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(layout);
		this.items = items;
		// The detector must exist before the touch listener is set, because that listener calls
		// gestureDetector on every event.
		gestureDetector = new GestureDetector(new FeatureFlingListener(this));
		setOnTouchListener(new FeatureTouchListener(this));
	}

}
