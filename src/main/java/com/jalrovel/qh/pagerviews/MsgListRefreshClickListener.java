package com.jalrovel.qh.pagerviews;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.utils.NetType;

final class MsgListRefreshClickListener implements View.OnClickListener {
	final PagerViewMsgList pagerView;

	MsgListRefreshClickListener(PagerViewMsgList pagerViewMsgList) {
		this.pagerView = pagerViewMsgList;
	}

	@Override
	public final void onClick(View v) {
		// A networkType of 0 counts as no connection. Otherwise the refresh prompt is hidden,
		// the loading view is shown, and the list reloads.
		if (AppContext.networkType != NetType.NOT_NET) {
			pagerView.refreshLayout.setVisibility(View.GONE);
			pagerView.loadLayout.setVisibility(View.VISIBLE);
			pagerView.getItemData();
		} else {
			Toast.makeText(pagerView.context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}
}
