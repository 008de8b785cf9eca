/*
 * Shows the page named by the intent's "data" extra in a JavaScript-enabled web view and exposes
 * this activity to page scripts as "javatojs", so a page can show toasts, step back, close the
 * screen or open the dialer. The page clients, title and URL are set only when the extra is
 * present; otherwise the web view stays empty.
 */
package com.jalrovel.qh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.WebContentData;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.ComTitleView;

public class WebViewActivity extends Activity {
	private ComTitleView titleView;
	private WebView webView;
	private String webUrl;
	WebContentData webContentData;
	ProgressBar progressBar;
	private boolean isCJRB = false;

	@Override
	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		UIHelper.activities.add(this);
		webContentData = (WebContentData) getIntent().getSerializableExtra(
				"data");
		webView = (WebView) findViewById(R.id.my_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach the methods marked @JavascriptInterface below through this name, as
		// in javatojs.showToast("Saved").
		webView.addJavascriptInterface(this, "javatojs");
		progressBar = (ProgressBar) findViewById(R.id.web_pb);

		titleView = (ComTitleView) findViewById(R.id.title_bar);
		if (webContentData != null) {
			titleView.setComTitle(webContentData.getName());
		}
		titleView.setOnLeftListener(new WebViewCloseClickListener(this));

		if (webContentData != null) {
			WebViewPageClient page = new WebViewPageClient(this);
			webView.setWebViewClient(page);

			webView.loadUrl(webContentData.getUrl());
				webView.setWebChromeClient(new WebViewChromeClient(this));

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen even when the web view has history; page-level back goes
		// through backLast instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 回退
	 * */
	@JavascriptInterface
	public void backLast(final String str) {
		// The bridge calls in on its own thread; the web view takes calls only on the main thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (webView.canGoBack()) {
					webView.goBack();
				}
				// A non-null URL is loaded right after the back step, so it replaces the page that
				// step would show.
				if (str != null) {
					webView.loadUrl(str);
				}
			}
		});
	}

	/**
	 * 关闭webview
	 * */
	private void back() {
		finish();
	}

	/**
	 * 显示Toast
	 * */
	@JavascriptInterface
	public void showToast(String content) {
		// A null message shows nothing.
		if (content != null) {
			Toast.makeText(WebViewActivity.this, content, Toast.LENGTH_LONG)
					.show();
		}
	}

	@JavascriptInterface
	public void backHome(String content) {
		if (content != null) {
			Toast.makeText(WebViewActivity.this, content, Toast.LENGTH_LONG)
					.show();
		}
		// Closes whether or not a message was shown.
		finish();
	}

	@JavascriptInterface
	public void callUp(String str) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.DIAL");
		// The number goes after "tel:" as given, so "12345" becomes tel:12345; the DIAL action
		// only fills in the dialer and does not place the call.
		intent.setData(Uri.parse("tel:" + str));
		startActivity(intent);
	}
}
