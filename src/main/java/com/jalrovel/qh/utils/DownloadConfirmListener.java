/*
 * Confirm button handler. It closes the prompt dialog first, then asks the manager to show its
 * download dialog.
 */
package com.jalrovel.qh.utils;

import android.content.DialogInterface;

final class DownloadConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final AppUpdateManager updateManager;

	DownloadConfirmListener(AppUpdateManager manager) {
		updateManager = manager;
	}

	public final void onClick(DialogInterface dialog, int whickc) {
		dialog.dismiss();
		updateManager.showDownloadDialog();
	}
}
