/*
 * Click handler that asks the fragment to open SearchActivity, whichever view was clicked.
 */
package com.jalrovel.qh.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrovel.qh.activity.SearchActivity;

final class FutureSearchClickListener implements OnClickListener {

	final FutureFragment fragment;

	FutureSearchClickListener(FutureFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.toActivity(SearchActivity.class);
	}
}
