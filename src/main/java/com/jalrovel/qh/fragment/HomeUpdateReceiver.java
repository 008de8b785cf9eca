/*
 * Listens for broadcasts and makes the right-hand home fragment run addServerSet when the action
 * is HOME_UPDATE_OPTIONAL_DATA; broadcasts with any other action are ignored.
 */
package com.jalrovel.qh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeUpdateReceiver extends BroadcastReceiver {
	final HomeRightFragment fragment;

	HomeUpdateReceiver(HomeRightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context paramContext, Intent intent) {
		if (intent.getAction().equals("HOME_UPDATE_OPTIONAL_DATA")) {
			fragment.addServerSet();
		}
	}
}
