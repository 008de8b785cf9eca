/*
 * Finishes the helper activity when FragmentBeginC reports an enter click.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.fragment.FragmentBeginC;

final class HelperEnterListener implements FragmentBeginC.OnEnterClickListener {
	
	final HelperActivity activity;
	
	HelperEnterListener(HelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnEnter() {
		activity.finish();
	}

}
