/*
 * Retries the message detail load from the refresh view. With a network it swaps the refresh view
 * for the progress bar and calls getContent again; with no network it only shows a toast.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;

final class MsgDetailRefreshClickListener  implements View.OnClickListener {

	final MsgDetailActivity activity;
	
	MsgDetailRefreshClickListener(MsgDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (AppContext.networkType!= NetType.NOT_NET) {
			activity.refresh.setVisibility(View.GONE);
			activity.loadbar.setVisibility(View.VISIBLE);
			activity.getContent();

		} else {
			Toast.makeText(activity,
					"没有网络连接,请设置!", Toast.LENGTH_SHORT).show();

		}
	}
}
