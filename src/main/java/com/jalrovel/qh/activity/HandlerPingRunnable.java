/*
 * Scheduled task body that sends empty message 0 to the spot portrait activity's handler while
 * holding the executor's lock.
 */
package com.jalrovel.qh.activity;

final class HandlerPingRunnable implements Runnable {
	
	final SpotPortraitActivity activity;
	
	HandlerPingRunnable(SpotPortraitActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void run() {
		synchronized (activity.mScheduledExecutorService) {
			activity.handler.sendEmptyMessage(0);
		}
	}

}
