/*
 * Handles taps on the futures table's column headers. It steps the sort state for the tapped
 * header, maps that state to a coltype and stype pair, and asks StockService for data starting
 * again at startxh 0. The fragment's sortColumn, lastColumn and sortType fields carry this state
 * from one tap to the next. The request goes out first, and only then is the refresh spinner shown
 * and isRun set.
 */
package com.jalrovel.qh.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.jalrovel.qh.R;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;

final class FutureSortClickListener implements OnClickListener {
	final FutureFragment fragment;

	FutureSortClickListener(FutureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		// A new sort always restarts from the first row, so startxh and updown go back to zero.
		fragment.startxh = 0;

		fragment.updown = 0;
		// The previous column is kept so the next step can tell a repeat tap from a tap on another
		// header; the tapped view's id becomes the new column.
		fragment.lastColumn = fragment.sortColumn;
		fragment.sortColumn = arg0.getId();
		fragment.sortType++;

		int columnsmall = fragment.sortColumn;
		int columnlastsmall = fragment.lastColumn;

		// Repeat taps cycle sortType through 1, 2, 0. For example, tapping textView5 a second time
		// gives 2, and a third time gives 3, which wraps to 0. A tap on a different header always
		// starts at 1, whatever the increment produced.
		if (columnsmall == columnlastsmall) {
			if (fragment.sortType >= 3) {
				fragment.sortType = 0;
			}
		} else if (columnsmall != columnlastsmall) {
			fragment.sortType = 1;
		}

		// For each header, sortType 1 sends its own coltype with stype 1, sortType 2 sends the
		// same coltype with stype 2, and sortType 0 falls back to coltype 0 with stype 2. Example:
		// a first tap on textView4 gives coltype 14 and stype 1.
		switch (fragment.sortColumn) {
		case R.id.rank_mc:
			if (fragment.sortType == 1) {
				fragment.coltype = 0;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 0;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;

		case R.id.textView3:
			if (fragment.sortType == 1) {
				fragment.coltype = 6;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 6;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView4:
			if (fragment.sortType == 1) {
				fragment.coltype = 14;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 14;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView5:
			if (fragment.sortType == 1) {
				fragment.coltype = 12;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 12;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView6:
			if (fragment.sortType == 1) {
				fragment.coltype = 9;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 9;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView7:
			if (fragment.sortType == 1) {
				fragment.coltype = 10;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 10;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView8:
			if (fragment.sortType == 1) {
				fragment.coltype = 29;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 29;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView10:
			if (fragment.sortType == 1) {
				fragment.coltype = 2;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 2;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView11:
			if (fragment.sortType == 1) {
				fragment.coltype = 3;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 3;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView12:
			if (fragment.sortType == 1) {
				fragment.coltype = 4;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 4;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView13:
			if (fragment.sortType == 1) {
				fragment.coltype = 5;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 5;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView14:
			if (fragment.sortType == 1) {
				fragment.coltype = 26;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 26;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		// An id not listed here leaves coltype and stype as they were, so the request repeats the
		// last sort from row zero.
		default:
			break;
		}

		// wantnum is narrowed to short for this call, so values outside the short range would
		// wrap.
		StockService.getMultiCurrStockDataEx(fragment, fragment.setDomain,
				fragment.coltype, fragment.startxh, (short) fragment.wantnum,
				fragment.stype, fragment.taskViewType, Type.FutureAssignId);
		fragment.swipeRefreshLayout.setRefreshing(true);
		fragment.isRun = true;
	}
}
