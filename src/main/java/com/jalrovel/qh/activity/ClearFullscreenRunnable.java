/*
 * When run, clears the fullscreen window flag on the start activity's window, so the status bar
 * can show again.
 */
package com.jalrovel.qh.activity;

import android.view.Window;
import android.view.WindowManager;

final class ClearFullscreenRunnable implements Runnable {
	
	final StartActivity activity;
	
	ClearFullscreenRunnable(StartActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void run() {
		final Window win = activity.getWindow(); 
		win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	
}
