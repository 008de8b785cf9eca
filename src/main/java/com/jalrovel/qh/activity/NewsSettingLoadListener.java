/*
 * Handles the category load on the settings screen. On failure or an empty list it hides the
 * progress bar and shows the refresh button. On success it shows dslv, stores all categories and
 * queues a read of the user's saved selection, passing the activity to that task.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;

import java.util.ArrayList;
import java.util.HashMap;

final class NewsSettingLoadListener implements OnWebLoadListener {
	final NewsSettingActivity activity;

	NewsSettingLoadListener(NewsSettingActivity newsSettingActivity) {
		this.activity = newsSettingActivity;
	}

	@Override
	public final void onLoadEnd() {
	}

	@Override
	public final void onLoadError(String msg) {
		// The error and empty cases end in the same state, with refresh visible so the user can
		// retry; only the error case also shows a toast.
		activity.loadbar.setVisibility(View.GONE);
		activity.refresh.setVisibility(View.VISIBLE);
		Toast.makeText(activity, "网络连接失败，请检查网络连接", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onLoadStart() {
	}

	/**
	 * 加载类型回调
	 */
	@Override
	public final void onPaserEnd(Object categorysObj) {
		ArrayList<NewsCenterCategory> categorysList = (ArrayList<NewsCenterCategory>) categorysObj;
		if (categorysList == null || 0 >= categorysList.size()) {
			// 无数据，显示刷新按钮
			activity.loadbar.setVisibility(View.GONE);
			activity.refresh.setVisibility(View.VISIBLE);
		} else {
			activity.loadbar.setVisibility(View.GONE);
			activity.dslv.setVisibility(View.VISIBLE);
			activity.allCategorys = categorysList;
			// 读取用户自定义的栏目设置
			CommonService.addTaskToExecute(activity,
					new HashMap<String, Object>(), CommonTaskType.NEWS_READ_SETTING);
		}
	}
}
