/*
 * Click handler on the add-optional screen that starts SearchActivity. The current activity is not
 * finished, so it stays beneath the search screen.
 */
package com.jalrovel.qh.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开搜索页面的点击事件
 */
final class OpenSearchClickListener implements View.OnClickListener {
	final AddOptionalActivity activity;

	OpenSearchClickListener(AddOptionalActivity addOptionalActivity) {
		this.activity = addOptionalActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}

}
