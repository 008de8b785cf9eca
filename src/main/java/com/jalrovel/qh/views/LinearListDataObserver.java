/*
 * Observes a LinearListView's adapter and calls setupChildren on both change and invalidation, so
 * its children are rebuilt in either case.
 */
package com.jalrovel.qh.views;

import android.database.DataSetObserver;

final class LinearListDataObserver extends DataSetObserver {
	final LinearListView linearListView;
	LinearListDataObserver(LinearListView linearListView) {
		this.linearListView = linearListView;
	}
	public final void onChanged() {
		linearListView.setupChildren();
	}
	public final void onInvalidated() {
		linearListView.setupChildren();
	}
}
