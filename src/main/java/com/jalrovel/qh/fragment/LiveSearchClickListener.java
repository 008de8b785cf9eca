/*
 * Opens SearchActivity from the live fragment by building an explicit Intent on the fragment's
 * activity and starting it through the fragment.
 */
package com.jalrovel.qh.fragment;

import android.content.Intent;
import android.view.View;

import com.jalrovel.qh.activity.SearchActivity;

final class LiveSearchClickListener implements View.OnClickListener {
	final LiveMainFragment fragment;

	LiveSearchClickListener(LiveMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
		fragment.startActivity(intent);
	}
}
