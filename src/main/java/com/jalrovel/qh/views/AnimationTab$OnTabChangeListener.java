package com.jalrovel.qh.views;

import android.view.View;

public interface AnimationTab$OnTabChangeListener {
    public abstract void tabChange(int index, View view);
}
