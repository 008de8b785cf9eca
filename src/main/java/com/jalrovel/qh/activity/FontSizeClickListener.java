/*
 * Opens a single-choice dialog that lists the detail activity's fonts with the stored
 * AppContext.fontSizeIndex preselected. A pick is handled by FontSizeChoiceListener, and Cancel
 * only closes the dialog.
 */
package com.jalrovel.qh.activity;

import android.app.AlertDialog;
import android.view.View;

import com.jalrovel.qh.AppContext;

/**
 * 字体大小选择
 */
final class FontSizeClickListener implements View.OnClickListener {
	final NewsDetailActivity activity;

	FontSizeClickListener(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public final void onClick(View view) {
		// 弹出dialog,选择字体样式
		new AlertDialog.Builder(activity).setTitle("请选择")
				.setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(activity.fonts, AppContext.fontSizeIndex, new FontSizeChoiceListener(this))
				.setNegativeButton("取消", null).show();
	}

}
