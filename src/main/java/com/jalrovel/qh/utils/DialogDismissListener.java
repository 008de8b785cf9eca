/*
 * Button handler that dismisses its dialog without cancelling it, so no cancel listener runs and
 * no manager state changes.
 */
package com.jalrovel.qh.utils;

import android.content.DialogInterface;

final class DialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final AppUpdateManager updateManager;

	DialogDismissListener(AppUpdateManager manager) {
		updateManager = manager;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
