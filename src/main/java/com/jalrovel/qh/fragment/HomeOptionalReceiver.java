/*
 * Broadcast receiver that refreshes the home fragment through showOptional when an intent with the
 * action "optional" arrives; any other action is ignored.
 */
package com.jalrovel.qh.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeOptionalReceiver extends BroadcastReceiver {

	final HomeFragment fragment;

	HomeOptionalReceiver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();

		if ("optional".equals(action)) {
			// 自选股设置变化了,需要刷新
			fragment.showOptional();
		}
	}
}
