/*
 * When a result is tapped, stores the tapped StockCode on the search activity, builds a sim_hqinfo
 * from its setcode and code, passes it to IntentUtil.toActivity and closes the search screen.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalrovel.qh.entity.StockCode;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.IntentUtil;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchItemClickListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int index,
			long id) {
		activity.mStockCode = (StockCode) activity.listView.getItemAtPosition(index);
		sim_hqinfo stockhq = new sim_hqinfo();
		stockhq.setcode = (short) activity.mStockCode.getSetcode();
		// Only the first six characters are kept, as bytes in the platform default charset. A code
		// shorter than six characters makes substring throw.
		stockhq.code = activity.mStockCode.getCode().substring(0, 6).getBytes();
		IntentUtil.toActivity(stockhq, activity);
		activity.finish();
	}

}
