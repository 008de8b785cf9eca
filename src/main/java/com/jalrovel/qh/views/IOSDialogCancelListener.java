/*
 * Turns a view click into a DialogInterface.BUTTON_NEGATIVE click on the given IOSCustomDialog,
 * handled by the builder's cancel_btnClickListener.
 */
package com.jalrovel.qh.views;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

final class IOSDialogCancelListener implements OnClickListener {
	final IOSCustomDialog.Builder builder;
	private final IOSCustomDialog dialog;
	IOSDialogCancelListener(IOSCustomDialog.Builder builder, IOSCustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	public final void onClick(View view) {
		// cancel_btnClickListener is read when the click happens and must be set by then.
		builder.cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}	
}
