/*
 * Connects one payment-record web request to FragmentPayRecord. The loadMore flag chosen at
 * construction decides whether the callbacks treat the request as a pull refresh or as a next-page
 * load. isRun marks a request as in flight from its start until an error or a parsed result
 * arrives.
 */
package com.jalrovel.qh.fragment;

import android.text.TextUtils;

import com.jalrovel.qh.entity.PayHistoryList;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;
import com.jalrovel.qh.utils.UIHelper;

final class PayRecordLoadListener implements OnWebLoadListener {

	private final boolean loadMore;

	final FragmentPayRecord fragment;

	PayRecordLoadListener(FragmentPayRecord fragment, boolean loadMore) {
		this.fragment = fragment;
		this.loadMore = loadMore;
	}

	public void onLoadStart() {
		fragment.isRun = true;
		// Only a refresh turns on the pull spinner; a load-more leaves it off.
		if (!loadMore)
			fragment.swipeRefreshLayout.setRefreshing(true);
	}

	public void onLoadError(String errorMsg) {
		fragment.isRun = false;
		fragment.swipeRefreshLayout.setRefreshing(false);
		if (loadMore) {
			fragment.listView.onLoadMoreComplete();
			// The failed page is asked for again by the next load-more.
			fragment.page = fragment.page - 1;
		}
		// An empty error message shows no toast.
		if (!TextUtils.isEmpty(errorMsg)) {
			UIHelper.showToast(fragment.getActivity(), errorMsg);
		}
	}

	public void onLoadEnd() {
	}

	public void onPaserEnd(Object data) {
		PayHistoryList tentity = (PayHistoryList) data;
		fragment.isRun = false;
		if (loadMore) {
			fragment.listView.onLoadMoreComplete();
		}

		fragment.swipeRefreshLayout.setRefreshing(false);
		if (tentity != null) {
			// Null data leaves the list as it was; otherwise setupList receives the loadMore flag
			// so it can tell which kind of load this was.
			fragment.setupList(tentity, loadMore);
		}
	}
}
