/*
 * Handles the reply to a suggestion submission. The start, end and error callbacks do nothing, so
 * a load error shows no message.
 */
package com.jalrovel.qh.activity;

import android.app.AlertDialog;
import android.widget.Toast;

import com.jalrovel.qh.net.AbstractWebManager;

final class SuggestWebLoadListener implements AbstractWebManager.OnWebLoadListener {
	
	
	final SuggestActivity activity;
	
	SuggestWebLoadListener(SuggestActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onLoadStart() {
	}
	@Override
	public final void onLoadEnd() {
	}
	@Override
	public final void onLoadError(String err) {
	}
	@Override
	public final void onPaserEnd(Object data) {
		String msg = (String) data;
		// A non-null reply that does not start with "{" counts as success and shows a thank-you
		// dialog whose button closes the activity. A null reply, or one starting with "{", shows a
		// short failure toast.
		if (msg!=null&&!msg.startsWith("{")) {
			new AlertDialog.Builder(activity).setMessage("感谢您的咨询，我们会尽快回复！").setNegativeButton("确定", new SuggestDialogClickListener(this)).show();
		} else {
			Toast.makeText(activity, "提交失败，请稍候再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	

}
