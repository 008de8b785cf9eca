/*
 * Shows a fixed message after an abnormal exit, in a dialog that closes only through its confirm
 * button, which also finishes the activity.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jalrovel.qh.R;

/**
 * 程序异常退出后的提示对话框
 */
public class CrashDialogActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setCancelable(false) keeps Back or an outside tap from dismissing the dialog and leaving
		// an empty activity behind.
		new AlertDialog.Builder(this).setMessage(R.string.crash_msg)
				.setPositiveButton(R.string.dialog_button_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setCancelable(false).show();
	}
}
