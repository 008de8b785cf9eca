/*
 * Click listener for the back control of a ComTitleTradeView: each click finishes the Activity
 * held as its context.
 */
package com.jalrovel.qh.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

final class ComTitleTradeBackListener implements OnClickListener {
	final ComTitleTradeView comTitleTradeView;
	private final Context context;
	ComTitleTradeBackListener(ComTitleTradeView comTitleTradeView, Context context) {
		this.comTitleTradeView = comTitleTradeView;
		this.context = context;
	}
	/**
	 * Only an Activity works as context here; a different Context type throws a ClassCastException
	 * at this cast.
	 */
	public final void onClick(View view) {
		((Activity) context).finish();
	}
}
