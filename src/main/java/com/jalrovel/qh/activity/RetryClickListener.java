/*
 * Retry handler for the news detail screen. With any network type other than NOT_NET, it swaps the
 * refresh button for the progress bar and reloads the content; otherwise it only shows a
 * no-network toast.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;

final class RetryClickListener implements View.OnClickListener {
	final NewsDetailActivity activity;

	RetryClickListener(NewsDetailActivity newsDetailActivity) {
		this.activity = newsDetailActivity;
	}

	@Override
	public final void onClick(View view) {
		if (AppContext.networkType != NetType.NOT_NET) {
			activity.refresh.setVisibility(View.GONE);
			activity.loadbar.setVisibility(View.VISIBLE);
			activity.getContent();
		} else {
			Toast.makeText(activity, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}

}
