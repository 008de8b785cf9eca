/*
 * Advances the fragment's page counter and then requests that page as a load-more; the load
 * listener undoes the step on failure.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.views.LoadMoreListView;

final class FundLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final FragmentFund	fragment;

	FundLoadMoreListener(FragmentFund fragmentfund) {
		super();
		fragment = fragmentfund;
	}

	@Override
	public final void onLoadMore() {
		fragment.page = fragment.page + 1;
		fragment.loadFund(true);
	}
}
