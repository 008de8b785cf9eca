/*
 * Runs the activity's add-and-delete action on a click, then disables its right button until
 * EnableButtonRunnable turns it back on 1500 ms later.
 */
package com.jalrovel.qh.activity;

import android.view.View;

final class AddDeleteClickListener implements View.OnClickListener {

	final SpotPortraitActivity activity;
	
	AddDeleteClickListener(SpotPortraitActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onClick(View v) {
		activity.addAndDelete();
		activity.rightBtn.setEnabled(false);
		activity.rightBtn.postDelayed(new EnableButtonRunnable(this), 1500);
	}
	

}
