package com.jalrovel.qh.views.swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Each row is a horizontal LinearLayout with the left view as child 0 and the right view as child
 * 1, which SwipListView relies on.
 */
public abstract class SwipAdapter extends BaseAdapter {
    public Context mContext;
    public SwipAdapter(Context context) {
        this.mContext = context;
    }
    protected abstract View generateLeftView(int paramInt);

    protected abstract View generateRightView(int paramInt);

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        // paramView is never reused, so every call builds a fresh row.
        LinearLayout localLinearLayout = new LinearLayout(this.mContext);
        localLinearLayout.addView(generateLeftView(paramInt));
        localLinearLayout.addView(generateRightView(paramInt));
        return localLinearLayout;
    }

}
