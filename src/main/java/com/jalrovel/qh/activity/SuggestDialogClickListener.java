/*
 * Button handler for the thank-you dialog that dismisses it, then finishes the suggestion activity
 * reached through the parent listener.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class SuggestDialogClickListener implements DialogInterface.OnClickListener {
	
	final SuggestWebLoadListener parent;
	
	SuggestDialogClickListener(SuggestWebLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.finish();
	}

}
