/*
 * Click handler that finishes the web view activity, closing the page.
 */
package com.jalrovel.qh.activity;

import android.view.View;

final class WebViewCloseClickListener implements View.OnClickListener {
	
	final WebViewActivity activity;
	
	WebViewCloseClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
