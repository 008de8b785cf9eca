/*
 * Dialog button handler that dismisses the dialog and then finishes the start activity, whichever
 * button was pressed.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	
	final StartActivity activity;
	
	ExitDialogClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
