/*
 * Turns every message sent to this handler, whatever its contents, into a call to the fragment's
 * updateFutures.
 */
package com.jalrovel.qh.fragment;

import android.os.Handler;
import android.os.Message;

final class FutureHandler extends Handler {

	final FutureFragment fragment;

	FutureHandler(FutureFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		fragment.updateFutures();
	}
}
