/*
 * When run, starts a fresh, non-appending pay history load on the fragment.
 */
package com.jalrovel.qh.fragment;

final class PayRecordLoadRunnable implements Runnable {
	final FragmentPayRecord	fragment;

	PayRecordLoadRunnable(FragmentPayRecord fragmentpayrecord) {
		super();
		fragment = fragmentpayrecord;
	}

	@Override
	public final void run() {
		fragment.loadPayHistory(false);
	}
}
