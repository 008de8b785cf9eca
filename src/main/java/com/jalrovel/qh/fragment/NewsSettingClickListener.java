/*
 * Opens the news settings screen with both the full and the chosen category lists as parcelable
 * extras. It is started for a result with request code 0, so the fragment's onActivityResult
 * receives the answer.
 */
package com.jalrovel.qh.fragment;

import android.content.Intent;
import android.view.View;

import com.jalrovel.qh.activity.NewsSettingActivity;

final class NewsSettingClickListener implements View.OnClickListener {
	final NewsFragment	fragment;

	NewsSettingClickListener(NewsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(fragment.getActivity(), NewsSettingActivity.class);
		intent.putParcelableArrayListExtra("AllCategorys", fragment.allCategorys);
		intent.putParcelableArrayListExtra("CustomCategorys", fragment.customCategorys);
		fragment.startActivityForResult(intent, 0);
	}

}
