/*
 * Advances the fragment's page counter and then asks for that page of pay history as a load-more,
 * appending rather than replacing.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.views.LoadMoreListView;

final class PayRecordLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final FragmentPayRecord	fragment;

	PayRecordLoadMoreListener(FragmentPayRecord fragmentpayrecord) {
		super();
		fragment = fragmentpayrecord;
	}

	@Override
	public final void onLoadMore() {
		fragment.page = fragment.page + 1;
		fragment.loadPayHistory(true);
	}
}
