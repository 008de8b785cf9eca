/*
 * Opens SearchActivity and finishes the spot portrait activity, so pressing back in search does
 * not return to it.
 */
package com.jalrovel.qh.activity;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	
	final SpotPortraitActivity activity;
	
	SearchClickListener(SpotPortraitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, SearchActivity.class));
		activity.finish();
	}

}
