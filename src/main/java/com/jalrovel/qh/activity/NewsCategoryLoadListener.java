/*
 * Receives the result of the news category load for the main news screen and decides which
 * categories become tabs. On an error or an empty result it shows four fixed fallback categories
 * and a network toast. On success it stores the full list. If no settings file exists, it picks
 * the default categories, sorts them, shows them and queues a write of that choice; otherwise it
 * queues a read of the saved selection. Only onLoadError and onPaserEnd do any work; the start and
 * end callbacks are empty.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 分类信息加载回调
 */
final class NewsCategoryLoadListener implements OnWebLoadListener {
    final NewsMainActivity activity;

    NewsCategoryLoadListener(NewsMainActivity newsMainActivity) {
        this.activity = newsMainActivity;
    }

    @Override
    public final void onLoadEnd() {
    }

    @Override
    public final void onLoadError(String msg) {
        activity.loadLayout.setVisibility(View.GONE);

        // The fallback categories are built locally with ids 1 to 4, so the pager still has tabs
        // without any server data.
        ArrayList<NewsCenterCategory> list = new ArrayList<NewsCenterCategory>();
        list.add(new NewsCenterCategory("要闻精华", "要闻精华", 1));
        list.add(new NewsCenterCategory("现货资讯", "现货资讯", 2));
        list.add(new NewsCenterCategory("个股动态", "个股动态", 3));
        list.add(new NewsCenterCategory("大盘分析", "大盘分析", 4));
        activity.setPagerView(list);
        Toast.makeText(activity, "加载数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
    }


    @Override
    public final void onLoadStart() {
    }

    /**
     * 解析分类信息成功
     */
    @Override
    public final void onPaserEnd(Object categorysObj) {
        // The cast assumes the parsed object is an ArrayList of NewsCenterCategory; a null result
        // is handled by the check below.
        ArrayList<NewsCenterCategory> categorysList = (ArrayList<NewsCenterCategory>) categorysObj;
        // Whether this file exists in the app's files directory decides between first-run defaults
        // and the saved selection.
        File settingFile = new File(activity.getFilesDir(), "NewsSettingData.cfg");
        activity.loadLayout.setVisibility(View.GONE);
        if (categorysList != null && 0 < categorysList.size()) {
            activity.allCategorys = categorysList;
            if (!settingFile.exists()) {
                // 默认选定要闻精华、现货资讯、个股动态、大盘分析栏目
                ArrayList<NewsCenterCategory> customCategorys_temp = new ArrayList<NewsCenterCategory>();
                // Matches categories by alias and assigns ids 0 to 3 in the fixed default order.
                // These are the same objects held in allCategorys, so their ids change there too.
                for (NewsCenterCategory category : categorysList) {
                    if (category.getAlias().equals("要闻精华")) {
                        category.setId(0);
                        customCategorys_temp.add(category);
                    } else if (category.getAlias().equals("现货资讯")) {
                        category.setId(1);
                        customCategorys_temp.add(category);
                    } else if (category.getAlias().equals("个股动态")) {
                        category.setId(2);
                        customCategorys_temp.add(category);
                    } else if (category.getAlias().equals("大盘分析")) {
                        category.setId(3);
                        customCategorys_temp.add(category);
                    }
                }

                // 未匹配到默认栏目时，取前两个栏目
                if (customCategorys_temp.size() <= 0) {
                    // Bounded by the list size, so a one-element list yields a single tab.
                    for (int i = 0; i < 2 && i < categorysList.size(); i++) {
                        customCategorys_temp.add(categorysList.get(i));
                    }
                    activity.customCategorys = customCategorys_temp;
                } else {
                    activity.customCategorys = customCategorys_temp;
                }

                // NewsCenterCategory itself is used as the comparator. Because customCategorys
                // refers to this same list, the sort also reorders customCategorys.
                Collections.sort(customCategorys_temp, new NewsCenterCategory());
                // 初始化PagerView
                activity.setPagerView(customCategorys_temp);

                // 保存当前选中的栏目
                HashMap<String, Object> saveCustomCategorys = new HashMap<String, Object>();
                saveCustomCategorys.put("categorys", customCategorys_temp);
                // The list is queued through CommonService under NEWS_WRITE_SETTING with the key
                // "categorys". No activity is passed here, unlike the read task below.
                CommonService.addTaskToExecute(saveCustomCategorys, CommonTaskType.NEWS_WRITE_SETTING);
            } else {
                // 读取用户自定义的栏目设置

                CommonService.addTaskToExecute(activity, new HashMap<String, Object>(), CommonTaskType.NEWS_READ_SETTING);
            }
        } else {
            // 无数据时使用默认栏目显示
            ArrayList<NewsCenterCategory> list = new ArrayList<NewsCenterCategory>();
            list.add(new NewsCenterCategory("要闻精华", "要闻精华", 1));
            list.add(new NewsCenterCategory("现货资讯", "现货资讯", 2));
            list.add(new NewsCenterCategory("个股动态", "个股动态", 3));
            list.add(new NewsCenterCategory("大盘分析", "大盘分析", 4));
            activity.setPagerView(list);
            Toast.makeText(activity, "加载数据失败，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
