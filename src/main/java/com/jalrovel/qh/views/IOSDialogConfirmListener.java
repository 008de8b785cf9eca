/*
 * Turns a view click into a DialogInterface.BUTTON_POSITIVE click on the given IOSCustomDialog,
 * handled by the builder's confirm_btnClickListener.
 */
package com.jalrovel.qh.views;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

final class IOSDialogConfirmListener implements OnClickListener {
	final IOSCustomDialog.Builder builder;
	private final IOSCustomDialog dialog;
	IOSDialogConfirmListener(IOSCustomDialog.Builder builder, IOSCustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	public final void onClick(View view) {
		// confirm_btnClickListener is read when the click happens and must be set by then.
		builder.confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}	
}
