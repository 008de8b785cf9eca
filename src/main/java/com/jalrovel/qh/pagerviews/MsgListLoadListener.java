/*
 * Applies a loaded message list to PagerViewMsgList. It hides the progress dialog and drops
 * excluded ids. It then asks the local database which of the remaining ids are marked read and
 * stores the result in tags for the adapter and click listener. Finally it records every remaining
 * id that is not marked read with flag 0.
 */
package com.jalrovel.qh.pagerviews;

import android.view.View;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.database.MsgDatabaseHelper;
import com.jalrovel.qh.entity.MsgListItem;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

final class MsgListLoadListener implements OnWebLoadListener {
	final PagerViewMsgList pagerView;

	MsgListLoadListener(PagerViewMsgList pagerViewMsgList) {
		this.pagerView = pagerViewMsgList;
	}

	@Override
	public final void onLoadStart() {
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onPaserEnd(Object obj) {
		List<MsgListItem> list = (List<MsgListItem>) obj;
		try {
			UIHelper.dismissDialog();
			// A null or empty result swaps the loading view for the tap-to-refresh prompt.
			if (list == null || list.size() <= 0) {
				pagerView.loadLayout.setVisibility(View.GONE);
				pagerView.refreshText.setText("点击刷新");
				pagerView.refreshLayout.setVisibility(View.VISIBLE);
				return;
			}
			pagerView.loadLayout.setVisibility(View.GONE);
			pagerView.listView.setVisibility(View.VISIBLE);
			// Excluded ids are removed before display: pageStart counts the shown items and
			// loadedCount the loaded ones.
			int loadedCount = list.size();
			Iterator<MsgListItem> it = list.iterator();
			while (it.hasNext()) {
				MsgListItem item = it.next();
				if (AppContext.excludedMsgIds.contains(item.getMsgContent())) {
					it.remove();
				}
			}
			// If every loaded item was excluded, the same refresh prompt appears, and pageStart
			// and loadedCount keep their old values.
			if (list.size() <= 0) {
				pagerView.loadLayout.setVisibility(View.GONE);
				pagerView.refreshText.setText("点击刷新");
				pagerView.refreshLayout.setVisibility(View.VISIBLE);
				return;
			}
			String[] arr = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				arr[i] = list.get(i).getMsgContent();
			}
			MsgDatabaseHelper helper = new MsgDatabaseHelper(pagerView.context);
			String[] tmp = helper.queryByCidsAndFlag(arr, 1);
			// The read ids must be set on the adapter before setData so rows are drawn with their
			// read state on the first pass.
			pagerView.tags = Arrays.asList(tmp);
			pagerView.items = list;
			pagerView.pageStart = list.size();
			pagerView.loadedCount = loadedCount;
			pagerView.adapter.setReadMsgId(pagerView.tags);
			pagerView.adapter.setData(list);
			pagerView.adapter.notifyDataSetChanged();
			// Only ids not already marked read are inserted with flag 0: for loaded ids a, b, c
			// with b read, a and c are written.
			List<String> insertresultList = new ArrayList<String>(
					Arrays.asList(arr));
			List<String> tmpList = new ArrayList<String>(Arrays.asList(tmp));
			insertresultList.removeAll(tmpList);
			helper.insertAll(pagerView.msgType,
					insertresultList.toArray(new String[0]), "0");
		} catch (Exception err) {
			Log.i("pagerviewmsglist", err.toString());
		}
	}

	@Override
	public final void onLoadError(String errMsg) {
		UIHelper.dismissDialog();
	}

	@Override
	public final void onLoadEnd() {
	}
}
