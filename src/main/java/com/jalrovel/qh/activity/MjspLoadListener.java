/*
 * Applies the result of a list load to MjspActivity. An error or a finished parse both dismiss the
 * progress dialog and set isReturn, which the scroll listener checks before it asks for another
 * page. A null or empty list brings up the refresh prompt; otherwise the list is shown and handed
 * to the adapter.
 */
package com.jalrovel.qh.activity;

import android.view.View;

import com.jalrovel.qh.net.AbstractWebManager;
import com.jalrovel.qh.utils.UIHelper;

import java.util.ArrayList;

final class MjspLoadListener implements AbstractWebManager.OnWebLoadListener {

	final MjspActivity activity;
	MjspLoadListener(MjspActivity activity)
	{
		this.activity = activity;

	}
	@Override
	public void onLoadEnd() {
	}

	@Override
	public void onLoadError(String message) {
		// On error only the dialog and isReturn are reset, so the next scroll to the end can try
		// again.
		UIHelper.dismissDialog();
		activity.isReturn = true;

	}

	@Override
	public void onLoadStart() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPaserEnd(Object result) {
		ArrayList lives = (ArrayList) result;

		try {
			UIHelper.dismissDialog();
			activity.isReturn = true;
			if (lives == null || lives.size() <= 0) {

				activity.loadbar.setVisibility(View.GONE);
				activity.refresh_tv.setText("点击刷新");
				activity.refresh.setVisibility(View.VISIBLE);
			} else {

				activity.loadbar.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				activity.total = lives.size();
				// Fewer items than pageSize, such as 35 against 40, means the data has run out, so
				// hasMore is cleared and scrolling stops requesting pages.
				if (activity.total < activity.pageSize)
					activity.hasMore = false;
				activity.adapter.setData(lives);
				activity.adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}

	}
}
