/*
 * On any message, removes ToastUtil.view from ToastUtil.mWindowManager, but only while it still
 * has a parent.
 */
package com.jalrovel.qh.views;

import android.os.Handler;
import android.os.Message;

final class ToastDismissHandler extends Handler {
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (ToastUtil.view.getParent() != null) {
			ToastUtil.mWindowManager.removeView(ToastUtil.view);
		}
	}
}
