/*
 * Click handler that finishes the spot portrait activity, whatever view was clicked.
 */
package com.jalrovel.qh.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	
	final SpotPortraitActivity activity;
	
	FinishClickListener(SpotPortraitActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
	
}
