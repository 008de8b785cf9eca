/*
 * Observes the adapter of a LinearListViewOption and calls its setupChildren on both change and
 * invalidation, so the child views are rebuilt either way.
 */
package com.jalrovel.qh.views;

import android.database.DataSetObserver;

final class LinearListOptionDataObserver extends DataSetObserver {
	final LinearListViewOption linearListViewOption;
	LinearListOptionDataObserver(LinearListViewOption linearListViewOption) {
		this.linearListViewOption = linearListViewOption;
	}
	public final void onChanged() {
		linearListViewOption.setupChildren();
	}
	public final void onInvalidated() {
		linearListViewOption.setupChildren();
	}
}
