/*
 * Posts message 0 to the fragment's handler, which then runs updateFutures on the handler's looper
 * thread.
 */
package com.jalrovel.qh.fragment;

final class FutureRefreshTask implements Runnable {

	final FutureFragment fragment;

	FutureRefreshTask(FutureFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		// The post is made while holding the fragment's executor service as a lock.
		synchronized (fragment.mScheduledExecutorService) {
			fragment.handler.sendEmptyMessage(0);
		}
	}
}
