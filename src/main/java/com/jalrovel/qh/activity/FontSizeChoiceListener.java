/*
 * Handles a pick in the font size dialog: it stores the chosen index globally and in preferences,
 * sets the detail activity's text size, then calls onRestart on that activity and closes the
 * dialog.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.jalrovel.qh.AppContext;

/**
 * 字体选择处理逻辑
 */
final class FontSizeChoiceListener implements
        DialogInterface.OnClickListener {
    final FontSizeClickListener parent;

    FontSizeChoiceListener(FontSizeClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        // Indexes 0, 1 and 2 map to smaller, normal and larger text. Any other index leaves
        // fontSizeIndex and ts unchanged, but it is still saved below.
        switch (index) {
            case 0:
                AppContext.fontSizeIndex = 0;
                parent.activity.ts = WebSettings.TextSize.SMALLER;
                break;
            case 1:
                AppContext.fontSizeIndex = 1;
                parent.activity.ts = WebSettings.TextSize.NORMAL;
                break;
            case 2:
                AppContext.fontSizeIndex = 2;
                parent.activity.ts = WebSettings.TextSize.LARGER;
        }
        // 保存用户的选择
        AppContext.preferences.edit().putInt("FontSize", index).commit();
        parent.activity.onRestart();
        // A failure while dismissing is swallowed, so the choice that was already applied and
        // saved stays in place.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

}
