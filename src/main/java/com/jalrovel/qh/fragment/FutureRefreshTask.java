package com.jalrovel.qh.fragment;

final class FutureRefreshTask implements Runnable {

	final FutureFragment fragment;

	private FutureRefreshTask(FutureFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The byte argument is ignored; it only exposes the private constructor.
	 */
	FutureRefreshTask(FutureFragment fragment, byte b) {
		this(fragment);
	}

	public void run() {
		synchronized (fragment.mScheduledExecutorService) {
			fragment.handler.sendEmptyMessage(0);
		}
	}
}
