/*
 * Refreshes the menu fragment's user info when a broadcast with action com.jalrovel.qh.login
 * arrives; because the equals call starts from the constant, a null action simply does not match.
 */
package com.jalrovel.qh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LoginReceiver extends BroadcastReceiver {
	final MenuFragment fragment;

	LoginReceiver(MenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.jalrovel.qh.login".equals(action)) {
			fragment.setUserInfo();
		}
	}
}
