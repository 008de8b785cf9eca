/*
 * On any touch of the search field, builds a KeyboardUtil for the search activity's input field
 * and shows the soft keyboard.
 */
package com.jalrovel.qh.activity;

import android.view.MotionEvent;
import android.view.View;

import com.jalrovel.qh.utils.KeyboardUtil;

/**
 * 输入框按下时显示键盘
 */
final class KeyboardShowTouchListener implements View.OnTouchListener {
    final SearchActivity activity;

    KeyboardShowTouchListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        new KeyboardUtil(this.activity.activity, this.activity.context, this.activity.searchEt).showKeyboard();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
