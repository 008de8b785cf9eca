/*
 * When run, starts a fresh, non-appending fund load on the fragment.
 */
package com.jalrovel.qh.fragment;

final class FundLoadRunnable implements Runnable {
	final FragmentFund	fragment;

	FundLoadRunnable(FragmentFund fragmentfund) {
		super();
		fragment = fragmentfund;
	}

	@Override
	public final void run() {
		fragment.loadFund(false);
	}
}
