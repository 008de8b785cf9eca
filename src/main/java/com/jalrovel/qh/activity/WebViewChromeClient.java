/*
 * Mirrors page load progress onto the activity's progress bar, hiding it at 100 and showing it at
 * any lower value.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewChromeClient extends WebChromeClient {
	
	final WebViewActivity activity;
	
	WebViewChromeClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		// Title changes only get the default handling; nothing in the activity shows the title.
		super.onReceivedTitle(view, title);
	}
	

}
