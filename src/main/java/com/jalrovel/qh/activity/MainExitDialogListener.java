/*
 * Exit button handler that cancels the main activity's id-login sync first and then finishes the
 * activity.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class MainExitDialogListener implements DialogInterface.OnClickListener {

	final MainActivity activity;
	
	MainExitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.cancelIdLoginSync();
		activity.finish();
	}

}
