/*
 * Click handler for the settings screen that does nothing but call the owning activity's
 * getCategory to load the categories again.
 */
package com.jalrovel.qh.activity;

import android.view.View;

final class CategoryRefreshClickListener implements View.OnClickListener {
	final NewsSettingActivity activity;

	CategoryRefreshClickListener(NewsSettingActivity newsSettingActivity) {
		this.activity = newsSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.getCategory();
	}

}
