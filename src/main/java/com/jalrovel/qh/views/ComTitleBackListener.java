/*
 * Click listener for a back control of a ComTitleView: a click finishes the Activity that was
 * passed in as the context.
 */
package com.jalrovel.qh.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

final class ComTitleBackListener implements OnClickListener {
	final ComTitleView comTitleView;
	private final Context context;
	ComTitleBackListener(ComTitleView comTitleView, Context context) {
		this.comTitleView = comTitleView;
		this.context = context;
	}
	/**
	 * context must be an Activity, since any other Context fails this cast with a
	 * ClassCastException.
	 */
	public final void onClick(View view) {
		((Activity) context).finish();
	}
}
