/*
 * Base adapter whose rows are horizontal LinearLayouts, each holding a left view and a right view
 * that subclasses supply for each position.
 */
package com.jalrovel.qh.views.swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public abstract class SwipAdapter extends BaseAdapter {
    public Context mContext;
    public SwipAdapter(Context context) {
        this.mContext = context;
    }
    protected abstract View generateLeftView(int position);

    protected abstract View generateRightView(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is never reused, so every call builds a fresh row.
        LinearLayout row = new LinearLayout(this.mContext);
        // The order matters because SwipListView measures child index 1 as the right view.
        row.addView(generateLeftView(position));
        row.addView(generateRightView(position));
        return row;
    }

}
