/*
 * When the portrait tips dialog is dismissed, in any way, clears the sport_port_tips flag through
 * ConfigManager.disableFlag.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

import com.jalrovel.qh.config.ConfigManager;

final class PortTipsDismissListener implements DialogInterface.OnDismissListener {
	
	final SpotPortraitActivity activity;
	
	PortTipsDismissListener(SpotPortraitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		ConfigManager.getInstance().disableFlag("sport_port_tips");
	}

}
