/*
 * Adds one search result to the watchlist when its button is clicked. An existing record for the
 * same market id and code is moved to status 5; otherwise a new SelfSec with status 5, the code
 * and the name is inserted. Either way the row's key goes into the adapter's map and the list is
 * redrawn, which turns the button into a remove button.
 */
package com.jalrovel.qh.adapter;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.entity.StockCode;

final class SearchAddClickListener implements View.OnClickListener {
    final SearchStockListAdapter adapter;
    private final StockCode stock;
    private final String key;

    SearchAddClickListener(final SearchStockListAdapter adapter,
                           final StockCode stock, final String key) {

        this.adapter = adapter;
        this.stock = stock;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        adapter.isChange = true;
        SelfSec selfSec = adapter.selfDatabaseHelper.isSelfSecExist((short) stock.getSetcode(), stock.getCode());
        if (selfSec == null) {
            selfSec = new SelfSec();
            selfSec.setiMarketID((short) stock.getSetcode());
            selfSec.setStatus((short) 5);
            selfSec.setSzLable(stock.getCode());
            selfSec.setName(stock.getName());
            adapter.selfDatabaseHelper.insterSelfSec(selfSec);
            adapter.map.put(key, selfSec);
        } else {
            adapter.selfDatabaseHelper.updateSelfSec((short) 5, selfSec);
            adapter.map.put(key, selfSec);
        }
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, "已成功将该证券加入到自选", Toast.LENGTH_SHORT).show();
    }
}
