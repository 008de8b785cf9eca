/*
 * Click listener bound to one child position of a LinearListViewOption, which passes each click on
 * to that view's mOnItemClickListener.
 */
package com.jalrovel.qh.views;

import android.view.View;
import android.view.View.OnClickListener;

final class LinearListOptionItemClickListener implements OnClickListener {
	final LinearListViewOption linearListViewOption;
	int position;
	public LinearListOptionItemClickListener(LinearListViewOption linearListViewOption, int position) {
		this.linearListViewOption = linearListViewOption;
		this.position = position;
	}
	public final void onClick(View view) {
		// A click does nothing unless both mOnItemClickListener and mAdapter are set; the id
		// passed on is mAdapter.getItemId for the stored position.
		if (linearListViewOption.mOnItemClickListener != null && linearListViewOption.mAdapter != null)
			linearListViewOption.mOnItemClickListener.onItemClick(linearListViewOption,view,position,linearListViewOption.mAdapter.getItemId(position));	
	}	
}
