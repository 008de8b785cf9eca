/*
 * When run, starts a fresh, non-appending commission load on the fragment.
 */
package com.jalrovel.qh.fragment;

final class CommissionLoadRunnable implements Runnable {
	final FragmentCommission	fragment;

	CommissionLoadRunnable(FragmentCommission fragmentcommission) {
		super();
		fragment = fragmentcommission;
	}

	@Override
	public final void run() {
		fragment.loadCommision(false);
	}
}
