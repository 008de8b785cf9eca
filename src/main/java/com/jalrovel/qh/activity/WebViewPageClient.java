package com.jalrovel.qh.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewPageClient extends WebViewClient {
	
	final WebViewActivity activity;
	
	WebViewPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Page completion needs no handling here, since WebViewChromeClient tracks progress.
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
	}

}
