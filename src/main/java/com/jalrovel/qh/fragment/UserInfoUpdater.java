/*
 * A Runnable that copies a user's lost-money and paid-commission values into the menu fragment's
 * two value views when it is run.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.entity.User9Forex;

final class UserInfoUpdater implements Runnable {
	final MenuFragment fragment;
	private final User9Forex user;

	UserInfoUpdater(MenuFragment fragment, User9Forex forex) {
		this.fragment = fragment;
		this.user = forex;
	}

	@Override
	public final void run() {
		fragment.tv_lostmoney.setValue(this.user.getLostmoney());
		fragment.tv_payedmonty.setValue(this.user.getPayedcommision());
	}
}
