/*
 * Opens the quote screen for a tapped search result and then finishes the host activity. The
 * picked StockCode is kept in the fragment's mStockCode and copied into a new sim_hqinfo: its
 * setcode is narrowed to short, and its code becomes the bytes of its first six characters.
 */
package com.jalrovel.qh.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jalrovel.qh.entity.StockCode;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.IntentUtil;
import com.jalrovel.qh.utils.Log;

final class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SearchFragment	fragment;

	SearchItemClickListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View arg1, int index, long arg3) {
		Log.i("MainActivity ListView", "onItemClick Event");
		fragment.mStockCode = (StockCode) fragment.listView.getItemAtPosition(index);
		sim_hqinfo tmp = new sim_hqinfo();
		tmp.setcode = (short) fragment.mStockCode.getSetcode();
		tmp.code = fragment.mStockCode.getCode().substring(0, 6).getBytes();
		IntentUtil.toActivity(tmp, fragment.getActivity());
		fragment.getActivity().finish();
	}

}
