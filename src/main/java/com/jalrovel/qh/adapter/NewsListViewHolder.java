/*
 * Holds the source, time and title text views of one news row for NewsListAdapter to reuse.
 */
package com.jalrovel.qh.adapter;

import android.widget.TextView;

final class NewsListViewHolder {
    final NewsListAdapter adapter;
    TextView sourceView;
    TextView timeView;
    TextView titleView;

    NewsListViewHolder(final NewsListAdapter adapter) {
        this.adapter = adapter;
    }
}
