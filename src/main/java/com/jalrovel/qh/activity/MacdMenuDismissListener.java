/*
 * Dismiss listener for the MACD popup menu. Closing the menu triggers nothing, since onDismiss has
 * an empty body.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.views.pmc.PopupMenuCompat;

final class MacdMenuDismissListener implements PopupMenuCompat.OnDismissListener {

	final SpotPortraitActivity activity;
	
	MacdMenuDismissListener(SpotPortraitActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onDismiss(PopupMenuCompat menu) {
		
	}

}
