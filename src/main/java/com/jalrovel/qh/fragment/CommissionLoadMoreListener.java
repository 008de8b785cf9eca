/*
 * Advances the fragment's page counter and then requests that page as a load-more; the load
 * listener steps the counter back if the request fails.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.views.LoadMoreListView;

final class CommissionLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final FragmentCommission	fragment;

	CommissionLoadMoreListener(FragmentCommission fragmentcommission) {
		super();
		fragment = fragmentcommission;
	}

	@Override
	public final void onLoadMore() {
		fragment.page = fragment.page + 1;
		fragment.loadCommision(true);
	}
}
