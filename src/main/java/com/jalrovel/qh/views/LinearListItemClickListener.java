/*
 * Click listener bound to one child position of a LinearListView, which reports clicks through the
 * view's mOnItemClickListener.
 */
package com.jalrovel.qh.views;

import android.view.View;
import android.view.View.OnClickListener;

final class LinearListItemClickListener implements OnClickListener {
	final LinearListView linearListView;
	int position;
	public LinearListItemClickListener(LinearListView linearListView, int position) {
		this.linearListView = linearListView;
		this.position = position;
	}
	public final void onClick(View view) {
		// Both mOnItemClickListener and mAdapter are checked at click time; the reported id is
		// mAdapter.getItemId for the stored position.
		if (linearListView.mOnItemClickListener != null && linearListView.mAdapter != null)
			linearListView.mOnItemClickListener.onItemClick(linearListView,view,position,linearListView.mAdapter.getItemId(position));	
	}	
}
