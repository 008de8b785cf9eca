/*
 * Submits the suggestion through subSuggest only when a network is present. Otherwise a long toast
 * says there is no connection and asks the user to set one up.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;

final class SuggestClickListener implements View.OnClickListener {
	
	
	final SuggestActivity activity;
	
	SuggestClickListener(SuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (AppContext.networkType != NetType.NOT_NET) {
			activity.subSuggest();
		} else {
			// 没有网络连接
			Toast.makeText(activity, "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
		}
	}

}
