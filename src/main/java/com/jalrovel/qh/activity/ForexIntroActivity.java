/*
 * Displays the bundled forex introduction page, read from the app's assets, in a WebView.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.UIHelper;

/**
 * 外汇简介
 */
public class ForexIntroActivity extends Activity {
	
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_forex_intro);
		
		webView = (WebView)findViewById(R.id.webView1);
		webView.loadUrl("file:///android_asset/forex_intro.htm");
	}
}
