/*
 * Shares one static view, window manager and ToastDismissHandler across all calls, all created
 * lazily on the first showMessage. Each message replaces the text, attaches the view if needed and
 * restarts the dismiss timer with message 0.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrovel.qh.R;

/**
 * 同一时间只显示一条的提示：视图直接加到窗口上，新消息替换旧消息，3秒后由ToastDismissHandler移除
 */
public class ToastUtil {

	static View view;
	static WindowManager mWindowManager;
	private static ToastDismissHandler mHandler;

	/**
	 * 在主线程调用
	 */
	public static void showMessage(Context context, String message) {
		if (view == null) {
			// Built from the application context so the static view holds no activity.
			Context app = context.getApplicationContext();
			mWindowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
			view = LayoutInflater.from(app).inflate(R.layout.toast_frame, null);
			mHandler = new ToastDismissHandler();
		}
		((TextView) view.findViewById(R.id.message)).setText(message);
		// Restarts the timer: a message at 0 s followed by another at 2 s disappears at 5 s.
		mHandler.removeMessages(0);
		// Adding a view that is already attached would throw, so only a detached view is added.
		if (view.getParent() == null) {
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.format = PixelFormat.TRANSLUCENT;
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
			// The toast neither takes focus nor receives touches, so taps reach the window below.
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			params.y = 120;
			mWindowManager.addView(view, params);
		}
		mHandler.sendEmptyMessageDelayed(0, 3000);
	}

	/**
	 * 立即移除正在显示的提示
	 */
	public static void cancelCurrentToast() {
		if (mHandler != null) {
			mHandler.removeMessages(0);
			// Dismissal is sent at once; before any showMessage the handler is null and nothing
			// happens.
			mHandler.sendEmptyMessage(0);
		}
	}
}
