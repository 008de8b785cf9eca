/*
 * Passes a view click to the argument-less onClick of the RegAgreementDialog.OnClickListener given
 * at construction; the clicked view is not passed on.
 */
package com.jalrovel.qh.views;

import android.view.View;

final class RegAgreementClickListener implements View.OnClickListener {
	final RegAgreementDialog dialog;
	private final RegAgreementDialog.OnClickListener listener;
	RegAgreementClickListener(RegAgreementDialog dialog, RegAgreementDialog.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	public final void onClick(View view) {
		listener.onClick();
	}	
}
