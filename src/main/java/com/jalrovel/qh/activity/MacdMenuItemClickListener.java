/*
 * Shows the chosen item's title on the MACD button and passes the item id to doChangeZb.
 */
package com.jalrovel.qh.activity;

import android.view.MenuItem;

import com.jalrovel.qh.views.pmc.PopupMenuCompat;

final class MacdMenuItemClickListener implements PopupMenuCompat.OnMenuItemClickListener {

	final SpotPortraitActivity activity;

	MacdMenuItemClickListener(SpotPortraitActivity activity) {
		this.activity = activity;
	}


	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		activity.btn_macd.setText(item.getTitle());
		activity.doChangeZb(item.getItemId());
		// Returning false reports the click as not consumed.
		return false;
	}
	
	

}
