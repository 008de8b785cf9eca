/*
 * Caches the four text views of one stock list row (name, price, change, volume) for reuse by
 * StockItemAdapter.
 */
package com.jalrovel.qh.adapter;

import android.widget.TextView;

final class StockItemViewHolder {
    final StockItemAdapter adapter;
    public TextView nameView;
    public TextView priceView;
    public TextView changeView;
    public TextView volumeView;

    StockItemViewHolder(StockItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
