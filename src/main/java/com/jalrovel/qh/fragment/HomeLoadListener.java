/*
 * Drives the home fragment's loading view from web-load callbacks. The view is shown when loading
 * starts and hidden once parsed data arrives; data that is not null is then handed to setHomeNews.
 */
package com.jalrovel.qh.fragment;

import android.text.TextUtils;
import android.view.View;

import com.jalrovel.qh.entity.HomeNews;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;

final class HomeLoadListener implements OnWebLoadListener {
	final HomeFragment fragment;

	HomeLoadListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onLoadStart() {
		fragment.loadView.setVisibility(View.VISIBLE);
	}

	public void onLoadError(String errorMsg) {
		// An error with an empty message leaves the loading view visible.
		if (!TextUtils.isEmpty(errorMsg)) {
			fragment.loadView.setVisibility(View.GONE);
		}
	}

	public void onLoadEnd() {
	}

	public void onPaserEnd(Object data) {
		HomeNews tentity = (HomeNews) data;
		fragment.loadView.setVisibility(View.GONE);
		if (tentity != null) {
			fragment.setHomeNews(tentity);
		}
	}
}
