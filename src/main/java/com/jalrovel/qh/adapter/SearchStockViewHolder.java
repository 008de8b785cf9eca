/*
 * Caches the name view, code view and action button of one search result row for
 * SearchStockListAdapter.
 */
package com.jalrovel.qh.adapter;

import android.widget.Button;
import android.widget.TextView;

final class SearchStockViewHolder {
    final SearchStockListAdapter adapter;
    TextView nameView;
    TextView codeView;
    Button actionButton;

    SearchStockViewHolder(SearchStockListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
