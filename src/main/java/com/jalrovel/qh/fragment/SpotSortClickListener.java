/*
 * Turns a tap on a spot list column header into a sort request. Each tap updates the fragment's
 * shared sort state (sortColumn, lastColumn, sortType) and maps the header id and sort state to
 * the coltype and stype fields. It also resets the start index and updown. It then asks
 * StockService for the data with the fragment as receiver, or shows a toast when there is no
 * network.
 */
package com.jalrovel.qh.fragment;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

final class SpotSortClickListener implements View.OnClickListener {
	final SpotFragment	fragment;

	SpotSortClickListener(SpotFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// A new sort restarts at startxh 0 with updown cleared.
		fragment.startxh = 0;
		fragment.updown = 0;
		fragment.lastColumn = fragment.sortColumn;
		fragment.sortColumn = v.getId();
		// sortType cycles 1, 2, 0 on repeated taps of the same header and restarts at 1 on a
		// different header. For example, taps on textView3 give coltype/stype 6/1, then 6/2, then
		// 0/2, and a fourth tap gives 6/1 again.
		fragment.sortType = fragment.sortType + 1;
		if (fragment.sortColumn == fragment.lastColumn) {
			if (fragment.sortType >= 3) {
				fragment.sortType = 0;
			}
		} else if (fragment.sortColumn != fragment.lastColumn) {
			fragment.sortType = 1;
		}
		// For the other headers, states 1 and 2 pick that header's coltype with stype 1 or 2, and
		// state 0 falls back to coltype 0, stype 2. Several headers share a coltype: textView10
		// and textView14 give 2, textView9 and textView13 give 5, and textView4 and textView6 give
		// 12.
		switch (fragment.sortColumn) {
		// spot_mc has only two outcomes: state 1 gives stype 1, and states 2 and 0 both give
		// coltype 0, stype 2, the same pair other headers use for state 0.
		case R.id.spot_mc:
			if (fragment.sortType == 1) {
				fragment.coltype = 0;
				fragment.stype = 1;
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
		case R.id.textView4:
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
		case R.id.textView5:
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
		case R.id.textView6:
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
		case R.id.textView7:
			if (fragment.sortType == 1) {
				fragment.coltype = 11;
				fragment.stype = 1;
			} else if (fragment.sortType == 2) {
				fragment.coltype = 11;
				fragment.stype = 2;
			} else {
				fragment.coltype = 0;
				fragment.stype = 2;
			}
			break;
		case R.id.textView8:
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
		case R.id.textView9:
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
		// An unlisted id leaves coltype and stype as the previous tap set them, yet the request
		// below is still sent.
		default:
			break;
		}
		// wantnum is narrowed to short for the call, the dialog is shown after the call returns,
		// and the no-network toast uses the long duration.
		if (AppContext.networkType != NetType.NOT_NET) {
			StockService.getMultiCurrStockDataEx(fragment, fragment.setDomain, fragment.coltype, fragment.startxh, (short) fragment.wantnum, fragment.stype, fragment.taskViewType,
							(short) 10013);
			UIHelper.showDialog(fragment.getActivity(), "正在加载...");
		} else {
			Toast.makeText(fragment.getActivity(), "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
		}
	}
}
