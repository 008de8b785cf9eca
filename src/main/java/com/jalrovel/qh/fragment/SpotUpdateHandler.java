/*
 * Calls the fragment's updateSpot for every message it receives, whatever its contents, on the
 * looper of the thread that created the handler.
 */
package com.jalrovel.qh.fragment;

import android.os.Handler;
import android.os.Message;

final class SpotUpdateHandler extends Handler {
	final SpotFragment	fragment;

	SpotUpdateHandler(SpotFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		fragment.updateSpot();
	}
}
