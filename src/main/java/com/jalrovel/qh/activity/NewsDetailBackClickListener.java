/*
 * Closes NewsDetailActivity when its back control is clicked, with no other navigation.
 */
package com.jalrovel.qh.activity;

import android.view.View;

final class NewsDetailBackClickListener implements View.OnClickListener {
	final NewsDetailActivity activity;

	NewsDetailBackClickListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
