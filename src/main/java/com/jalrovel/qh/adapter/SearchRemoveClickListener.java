/*
 * Removes one search result from the watchlist: the stored record for its market id and code is
 * set to status 4 rather than deleted, its key leaves the adapter's map, and the redraw turns its
 * button back into an add button.
 */
package com.jalrovel.qh.adapter;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.entity.StockCode;

final class SearchRemoveClickListener implements View.OnClickListener {
    final SearchStockListAdapter adapter;
    private final StockCode stock;
    private final String key;

    SearchRemoveClickListener(final SearchStockListAdapter adapter,
                              final StockCode stock, final String key) {

        this.adapter = adapter;
        this.stock = stock;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        adapter.selfDatabaseHelper.updateSelfSec((short) 4, (short) stock.getSetcode(), stock.getCode());
        adapter.map.remove(key);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, "已成功删除自选股", Toast.LENGTH_SHORT).show();
        adapter.isChange = true;
    }
}
