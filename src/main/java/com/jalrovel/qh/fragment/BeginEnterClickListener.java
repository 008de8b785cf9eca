/*
 * Forwards a click to the fragment's enter callback, and does nothing while that callback is null.
 */
package com.jalrovel.qh.fragment;

import android.view.View;

final class BeginEnterClickListener implements android.view.View.OnClickListener {
	final FragmentBeginC	fragment;

	BeginEnterClickListener(FragmentBeginC fragmentbeginc) {
		super();
		fragment = fragmentbeginc;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.onEnterClickListener != null) {
			fragment.onEnterClickListener.OnEnter();
		}
	}
}
