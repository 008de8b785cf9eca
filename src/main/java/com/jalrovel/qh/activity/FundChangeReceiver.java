/*
 * Broadcast receiver that starts the fund activity's task when a change broadcast carries index 4,
 * and stops it for any other index.
 */
package com.jalrovel.qh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FundChangeReceiver extends BroadcastReceiver {
	
	
	final FundActivity activity;
	
	FundChangeReceiver(FundActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Other actions are ignored. A missing index extra defaults to 0, so it stops the task.
		if ("com.jalrovel.qh.hg.change".equals(intent.getAction())) {
			if (intent.getIntExtra("hg.change.index", 0) == 4) {
				activity.startTask();
			} else {
				activity.stopTask();
			}
		}
	}

}
