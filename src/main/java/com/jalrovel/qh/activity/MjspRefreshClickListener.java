package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;

final class MjspRefreshClickListener implements View.OnClickListener {
	
	final MjspActivity activity;
	
	MjspRefreshClickListener(MjspActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// With a connection, swaps the refresh button for the loading bar and loads again.
		// Offline, only a short toast shows.
		if (AppContext.networkType != NetType.NOT_NET) {
			activity.refresh.setVisibility(View.GONE);
			activity.loadbar.setVisibility(View.VISIBLE);
			activity.getItemData();
		} else {
			Toast.makeText(activity, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}

}
