/*
 * Opens the news settings screen with both the full and the currently chosen category lists as
 * parcelable extras, and waits for its result with request code 0.
 */
package com.jalrovel.qh.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击顶部设置按钮响应事件
 *
 */
final class NewsSettingClickListener implements View.OnClickListener {
    final NewsMainActivity activity;

    NewsSettingClickListener(NewsMainActivity newsMainActivity) {
        this.activity = newsMainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, NewsSettingActivity.class);
        // Both lists must hold Parcelable items to travel as these extras.
        intent.putParcelableArrayListExtra("AllCategorys", activity.allCategorys);
        intent.putParcelableArrayListExtra("CustomCategorys", activity.customCategorys);
        activity.startActivityForResult(intent, 0);
    }

}
