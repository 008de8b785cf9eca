/*
 * Shows the loaded news body in NewsDetailActivity. A string longer than one character is wrapped
 * in a grey span as contStr and shown through onRestart. An error, a null, or a string of length 0
 * or 1 shows the refresh view instead.
 */
package com.jalrovel.qh.activity;

import android.view.View;

import com.jalrovel.qh.net.AbstractWebManager;

final class NewsDetailLoadListener  implements AbstractWebManager.OnWebLoadListener {

	final NewsDetailActivity activity;

	NewsDetailLoadListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadEnd() {
	}

	@Override
	public void onLoadError(String message) {
		activity.loadbar.setVisibility(View.GONE);
		activity.refresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onPaserEnd(Object result) {
		String live = (String) result;

		if (live != null && live.length() > 1) {
			activity.loadbar.setVisibility(View.GONE);
			activity.content.setVisibility(View.VISIBLE);
			activity.contStr = "<span style=\"color:#7C8189\">" + live
					+ "</span>";

			activity.onRestart();

		} else {
			activity.loadbar.setVisibility(View.GONE);
			activity.refresh.setVisibility(View.VISIBLE);
		}
	}

}
