/*
 * Re-enables the activity's right button, posted with a delay by the add-delete click listener.
 */
package com.jalrovel.qh.activity;

final class EnableButtonRunnable implements Runnable {

	final AddDeleteClickListener parent;
	
	EnableButtonRunnable(AddDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.activity.rightBtn.setEnabled(true);
	}

}
