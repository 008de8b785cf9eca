/*
 * Dialog button handler that only dismisses the dialog and leaves the main activity open.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class MainDismissDialogListener implements DialogInterface.OnClickListener {
	
	final MainActivity activity;
	
	MainDismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
