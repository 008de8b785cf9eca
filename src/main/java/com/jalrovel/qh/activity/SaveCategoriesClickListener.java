/*
 * Resets the news categories to the four defaults: it picks them from all categories by alias,
 * queues them to be written as the saved setting, then loads the categories again through
 * getCategory.
 */
package com.jalrovel.qh.activity;

import android.view.View;

import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;

import java.util.ArrayList;
import java.util.HashMap;

final class SaveCategoriesClickListener implements View.OnClickListener {
	final NewsSettingActivity activity;

	SaveCategoriesClickListener(NewsSettingActivity newsSettingActivity) {
		this.activity = newsSettingActivity;
	}

	@Override
	public final void onClick(View view) {
		ArrayList<NewsCenterCategory> categorys = new ArrayList<NewsCenterCategory>();
		// Ids 0 to 3 follow the fixed default order. Categories with any other alias are left out,
		// and if none match, an empty list is saved.
		for (NewsCenterCategory category : activity.allCategorys) {
			if (category.getAlias().equals("要闻精华")) {
				category.setId(0);
				categorys.add(category);
			} else if (category.getAlias().equals("现货资讯")) {
				category.setId(1);
				categorys.add(category);
			} else if (category.getAlias().equals("个股动态")) {
				category.setId(2);
				categorys.add(category);
			} else if (category.getAlias().equals("大盘分析")) {
				category.setId(3);
				categorys.add(category);
			}
		}

		// 保存默认栏目
		HashMap<String, Object> saveCategorys = new HashMap<String, Object>();
		saveCategorys.put("categorys", categorys);
		CommonService.addTaskToExecute(saveCategorys, CommonTaskType.NEWS_WRITE_SETTING);
		activity.getCategory();
	}

}
