/*
 * Scheduled task body that sends empty message 0 to the fund activity's handler while holding the
 * executor's lock.
 */
package com.jalrovel.qh.activity;

final class FundPingRunnable implements Runnable {
	
	
	final FundActivity activity;
	
	FundPingRunnable(FundActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		synchronized (activity.mScheduledExecutorService) {
			activity.handler.sendEmptyMessage(0);
		}
	}

}
