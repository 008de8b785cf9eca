/*
 * Passes a tap on the home search control to the fragment's own toActivity helper, which is asked
 * to open SearchActivity.
 */
package com.jalrovel.qh.fragment;

import android.view.View;

import com.jalrovel.qh.activity.SearchActivity;

final class HomeSearchClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	HomeSearchClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.toActivity(SearchActivity.class);
	}
}
