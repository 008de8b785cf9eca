/*
 * A dialog built from loading_dialog whose message line can be set from a string resource or from
 * plain text.
 */
package com.jalrovel.qh.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.jalrovel.qh.R;

/**
 * 加载中提示对话框：转圈加一行提示文字
 */
public class LoadingDialog extends Dialog {

	private TextView msgView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.loading_dialog);
		// Looked up once after setContentView; both setMsg overloads write to it.
		msgView = (TextView) findViewById(R.id.loading_msg);
	}

	public void setMsg(int resId) {
		msgView.setText(resId);
	}

	public void setMsg(String msg) {
		msgView.setText(msg);
	}
}
