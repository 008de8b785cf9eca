/*
 * Cancel button handler for the download dialog. It dismisses the dialog and raises the manager's
 * cancelUpdate flag.
 */
package com.jalrovel.qh.utils;

import android.content.DialogInterface;

final class CancelUpdateListener implements
		android.content.DialogInterface.OnClickListener {
	final AppUpdateManager updateManager;

	CancelUpdateListener(AppUpdateManager manager) {
		updateManager = manager;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updateManager.cancelUpdate = true;
	}
}
