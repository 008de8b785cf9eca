/*
 * Opens a single-choice dialog that lists activity.fonts so the user can pick the message text
 * size. The choice itself is handled by FontSizeDialogListener, which receives this listener.
 */
package com.jalrovel.qh.activity;

import android.app.AlertDialog;
import android.view.View;

import com.jalrovel.qh.AppContext;

final class MsgDetailFontSizeClickListener implements View.OnClickListener {

	/**
	 * Supplies the dialog context and the fonts list.
	 */
	final MsgDetailActivity activity;

	MsgDetailFontSizeClickListener(MsgDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Preselects AppContext.fontSizeIndex so the dialog marks the current size; Cancel only closes
	 * it.
	 */
	@Override
	public void onClick(View arg0) {
		(new AlertDialog.Builder(activity))
				.setTitle("请选择")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(activity.fonts, AppContext.fontSizeIndex, new FontSizeDialogListener(this))
				.setNegativeButton("取消", null).show();
	}
}
