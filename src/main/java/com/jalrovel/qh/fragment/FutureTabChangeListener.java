/*
 * Reacts to a tab change on the futures screen. It shows a dialog, resets the paging and sort
 * state, and requests the first page of data from StockService. Indices 0, 1 and 2 all set
 * setDomain 27 and sort on textView4 with sortType 1, coltype 14 and stype 1. Any other index
 * keeps the earlier setDomain, coltype and sort column.
 */
package com.jalrovel.qh.fragment;

import com.jalrovel.qh.R;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.SlideNaviBarNew.OnTabChangeListener;

final class FutureTabChangeListener implements OnTabChangeListener {

	final FutureFragment fragment;

	FutureTabChangeListener(FutureFragment fragment) {
		this.fragment = fragment;
	}

	public void OnTabChanged(String title, int index) {
		UIHelper.showDialog(fragment.getActivity(), "正在努力加载数据中...");
		fragment.startxh = 0;
		fragment.stype = 1;
		if (index == 0) {
			fragment.setDomain = 27;
			fragment.lastColumn = fragment.sortColumn;
			fragment.sortColumn = R.id.textView4;
			fragment.sortType = 1;
			fragment.coltype = 14;
			fragment.stype = 1;
		} else if (index == 1) {
			fragment.setDomain = 27;
			fragment.lastColumn = fragment.sortColumn;
			fragment.sortColumn = R.id.textView4;
			fragment.sortType = 1;
			fragment.coltype = 14;
			fragment.stype = 1;
		} else if (index == 2) {
			fragment.setDomain = 27;
			fragment.lastColumn = fragment.sortColumn;
			fragment.sortColumn = R.id.textView4;
			fragment.sortType = 1;
			fragment.coltype = 14;
			fragment.stype = 1;
		}

		// Unlike a header tap, this request leaves the refresh spinner and isRun untouched.
		StockService.getMultiCurrStockDataEx(fragment, fragment.setDomain,
				fragment.coltype, fragment.startxh, (short) fragment.wantnum,
				fragment.stype, fragment.taskViewType, Type.FutureAssignId);

	}
}
