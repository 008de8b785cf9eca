package com.jalrovel.qh.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebViewPageClient extends WebViewClient {
	
	final WebViewActivity activity;
	
	WebViewPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only the given site's pages open here, where their scripts reach the page's bridge; a link
	 * to another site opens in the browser.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String host = Uri.parse(url).getHost();
		if (host == null || host.equals(Uri.parse(activity.webContentData.getUrl()).getHost())) {
			return false;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}

	/**
	 * Page completion needs no handling here, since WebViewChromeClient tracks progress.
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
	}

}
