/*
 * Handles taps on the fund list's column headers. Each tap resets paging to the first row and
 * advances a sort cycle for the tapped column. It then maps the column to a column code and a
 * direction and requests fresh data through StockService. The sort state lives in the activity
 * fields startxh, updown, lastColumn, sortColumn, sortType, coltype and stype, which carry over
 * between taps.
 */
package com.jalrovel.qh.activity;

import android.view.View;

import com.jalrovel.qh.R;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;

final class FundSortClickListener implements View.OnClickListener {

	
	final FundActivity activity;
	
	FundSortClickListener(FundActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onClick(View view) {
		// Every sort change restarts from row 0 and clears updown.
		activity.startxh = 0;
		activity.updown = 0;
		activity.lastColumn = activity.sortColumn;
		activity.sortColumn = view.getId();
		// Tapping the same column again cycles sortType through 1, 2, 0. For example, from 1 the
		// next taps give 2, then 3, which wraps to 0, then 1.
		activity.sortType ++;

		if (activity.sortColumn==activity.lastColumn) {
			if(activity.sortType >= 3) {
				activity.sortType = 0;
			}
		} else if (activity.sortColumn!=activity.lastColumn) {
			// A different column always starts at sortType 1.
			activity.sortType = 1;
		}

		// sortType 1 gives the column's code with stype 1, and sortType 2 gives it with stype 2.
		// Any other value, which is 0, falls back to coltype 0 with stype 2.
		switch (activity.sortColumn) {
			// For rank_mc, steps 2 and 0 produce the same request: coltype 0 with stype 2.
			case R.id.rank_mc:
				if (activity.sortType == 1) {
					activity.coltype = 0;
					activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 0;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			// Column codes by header: textView3 6, textView4 12, textView5 14, textView6 9,
			// textView7 3, textView8 4, textView9 5, textView10 2, textView11 19, textView12 20.
			case R.id.textView3:
				if (activity.sortType == 1) {
					activity.coltype = 6;
					activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 6;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			case R.id.textView4:
				if (activity.sortType == 1) {
					activity.coltype = 12;
					activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 12;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype= 2;
				}
				break;
			case R.id.textView5:
				if (activity.sortType == 1) {
					activity.coltype = 14;
				   	activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 14;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			case R.id.textView6:
				if (activity.sortType == 1) {
					activity.coltype = 9;
				   	activity.stype = 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 9;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			case R.id.textView7:
				if (activity.sortType == 1) {
					activity.coltype = 3;
					activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 3;	
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			case R.id.textView8:
				if (activity.sortType == 1) {
					activity.coltype = 4;
					activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 4;	
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			case R.id.textView9:
				if (activity.sortType == 1) {
					activity.coltype = 5;
					activity.stype = 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 5;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			case R.id.textView10:
				if (activity.sortType == 1) {
					activity.coltype = 2;
					activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 2;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			case R.id.textView11:
				if (activity.sortType == 1) {
					activity.coltype = 19;
					activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 19;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			case R.id.textView12:
				if (activity.sortType == 1) {
					activity.coltype = 20;
					activity.stype= 1;
				} else if (activity.sortType == 2) {
					activity.coltype = 20;
					activity.stype= 2;
				} else {
					activity.coltype = 0;
					activity.stype = 2;
				}
				break;
			// An unlisted view id leaves coltype and stype as the previous tap set them.
			default : break;
		}
		// The request starts at startxh 0, casts the activity's wantnum to short and tags the
		// reply with Type.FundAssignId.
		StockService.getMultiCurrStockDataEx(activity, activity.setDomain, activity.coltype, activity.startxh, (short)activity.wantnum, activity.stype, activity.taskViewType, Type.FundAssignId);
	}
}
