/*
 * Button handler that cancels its dialog, which, unlike a plain dismiss, also fires any cancel
 * listener the dialog has.
 */
package com.jalrovel.qh.utils;

import android.content.DialogInterface;

final class DialogCancelListener implements
		android.content.DialogInterface.OnClickListener {
	final AppUpdateManager updateManager;

	DialogCancelListener(AppUpdateManager manager) {
		updateManager = manager;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
