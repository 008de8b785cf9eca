/*
 * Handles one news category's checkbox in the news settings list: checking adds the category to
 * the adapter's shared selection, unchecking removes it, and each real change queues a
 * NEWS_WRITE_SETTING task through CommonService carrying the whole list under "categorys".
 * adapter.checked counts the checked boxes and keeps at least three selected.
 */
package com.jalrovel.qh.adapter;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;

import java.util.HashMap;

final class NewsSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewsSettingAdapter adapter;
    private final NewsCenterCategory category;

    NewsSettingCheckListener(NewsSettingAdapter adapter, NewsCenterCategory category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        if (bl) {
            adapter.checked += 1;
            // The contains test stops a category being added twice, and skips the save when the
            // list would not change.
            if (!adapter.categorys.contains(category)) {
                adapter.categorys.add(category);
                HashMap<String, Object> paramList = new HashMap<String, Object>();
                paramList.put("categorys", adapter.categorys);
                CommonService.addTaskToExecute(paramList, CommonTaskType.NEWS_WRITE_SETTING);
            }
        } else {
            adapter.checked -= 1;
            // Going below three is refused: a toast says at least three news modules must be
            // chosen, the box is set checked again and the count gets its one back.
            if (adapter.checked < 3) {
                Toast.makeText(adapter.context, "最少选择三个资讯模块", Toast.LENGTH_SHORT).show();
                compoundButton.setChecked(true);
                adapter.checked += 1;
            } else if (adapter.categorys.contains(category)) {
                adapter.categorys.remove(category);
                HashMap<String, Object> paramList = new HashMap<String, Object>();
                paramList.put("categorys", adapter.categorys);
                CommonService.addTaskToExecute(paramList, CommonTaskType.NEWS_WRITE_SETTING);
            }
        }
    }
}
