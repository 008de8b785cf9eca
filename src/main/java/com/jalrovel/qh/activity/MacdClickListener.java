/*
 * Click handler that passes the clicked view to the activity's showPopupMenuMACD.
 */
package com.jalrovel.qh.activity;

import android.view.View;

final class MacdClickListener implements View.OnClickListener {
	
	final SpotPortraitActivity activity;
	
	MacdClickListener(SpotPortraitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showPopupMenuMACD(v);
	}

}
