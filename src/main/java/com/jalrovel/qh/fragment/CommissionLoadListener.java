/*
 * Applies the outcome of one commission page request to its fragment, keeping isRun, the
 * pull-to-refresh spinner and the load-more footer in step. The loadMore flag fixed at
 * construction decides which progress indicator is used and whether a failed request steps page
 * back. It is also passed on to setupList along with a non-null result.
 */
package com.jalrovel.qh.fragment;

import android.text.TextUtils;

import com.jalrovel.qh.entity.CommisionList;
import com.jalrovel.qh.net.AbstractWebManager;
import com.jalrovel.qh.utils.UIHelper;

final class CommissionLoadListener implements AbstractWebManager.OnWebLoadListener {
	final FragmentCommission	fragment;
	/**
	 * True for a load-more page request. False for a first load or refresh, which here never
	 * touches the footer or page.
	 */
	private final boolean		loadMore;

	CommissionLoadListener(FragmentCommission fragmentcommission, boolean loadMore) {
		super();
		fragment = fragmentcommission;
		this.loadMore = loadMore;
	}

	@Override
	public final void onLoadEnd() {
	}

	@Override
	public final void onLoadError(String errorMessage) {
		fragment.isRun = false;
		fragment.swipeRefreshLayout.setRefreshing(false);
		if (loadMore) {
			fragment.listView.onLoadMoreComplete();
			// The failed page is asked for again by the next load-more.
			fragment.page = fragment.page - 1;
		}
		// An error with an empty message shows no toast.
		if (!TextUtils.isEmpty(errorMessage)) {
			UIHelper.showToast(fragment.getActivity(), errorMessage);
		}
	}

	@Override
	public final void onLoadStart() {
		fragment.isRun = true;
		// A load-more shows its progress in the list footer, so the top spinner is left off.
		if (!loadMore) {
			fragment.swipeRefreshLayout.setRefreshing(true);
		}
	}

	@Override
	public final void onPaserEnd(Object res) {
		CommisionList list = (CommisionList) res;
		try {
			fragment.isRun = false;
			if (loadMore) {
				fragment.listView.onLoadMoreComplete();
			}
			fragment.swipeRefreshLayout.setRefreshing(false);
			if (list != null) {
				fragment.setupList(list, loadMore);
			}
		} catch (Exception e) {
		}
	}
}
