/*
 * Mirrors a web load on the fragment: start turns isRun and the refresh spinner on, an error or
 * the end of parsing turns both off, and a non-null parsed result is passed to setList as a List.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.net.AbstractWebManager;

import java.util.List;

final class CjrlLoadListener implements AbstractWebManager.OnWebLoadListener {
	final CjrlFragment	fragment;

	CjrlLoadListener(CjrlFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onLoadEnd() {
	}

	@Override
	public final void onLoadError(String errorMessage) {
		fragment.isRun = false;
		fragment.swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public final void onLoadStart() {
		fragment.isRun = true;
		fragment.swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public final void onPaserEnd(Object res) {
		List list = (List) res;
		fragment.isRun = false;
		fragment.swipeRefreshLayout.setRefreshing(false);
		if (list != null) {
			fragment.setList(list);
		}
	}
}
