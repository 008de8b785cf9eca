package com.jalrovel.qh.views;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog produced by IOSCustomDialog$Builder. The theme constructor lets the builder apply
 * ios_dialog_style.
 */
public class IOSCustomDialog extends Dialog {

	public IOSCustomDialog(Context context) {
		super(context);
	}

	public IOSCustomDialog(Context context, int theme) {
		super(context, theme);
	}
}
