/*
 * Opens SearchActivity from the home fragment by building an explicit Intent on the fragment's
 * activity and starting it through the fragment, without using the toActivity helper.
 */
package com.jalrovel.qh.fragment;

import android.content.Intent;
import android.view.View;

import com.jalrovel.qh.activity.SearchActivity;

final class HomeSearchIntentClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	HomeSearchIntentClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),SearchActivity.class);
		fragment.startActivity(intent);
	}
}
