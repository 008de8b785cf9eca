/*
 * Builds the news tab host from the category list. onCreate starts a category load whose listener
 * ends in refreshUI. refreshUI copies each displayed category's URL from the full list by alias
 * and sorts the categories, then setPagerView creates one list pager per category. Returning from
 * another screen with result code 1 reloads the categories, repeating that path.
 */
package com.jalrovel.qh.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.net.NewsCenterCategoryManager;
import com.jalrovel.qh.pagerviews.PagerViewNewsList;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.AnimationSlideHost;
import com.jalrovel.qh.views.ComTitleView;
import com.jalrovel.qh.views.IPagerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 资讯
 * */
public class NewsMainActivity extends ActivityGroup implements UIListener {
	/**
	 * Tab to select after the pagers are rebuilt; it is reset to 0 when it falls outside the new
	 * pager count.
	 */
	int lastIndex = 0;
	/** 标题栏 */
	private ComTitleView titleView;
	/** tab页 */
	private AnimationSlideHost animationTabHost;
	/** 全部分类 */
	ArrayList<NewsCenterCategory> allCategorys;
	/** 显示分类 */
	ArrayList<NewsCenterCategory> customCategorys;
	Intent intent;
	private static final String FILE_NAME = "NewsSettingData.cfg";
	LinearLayout loadLayout;
	ArrayList<IPagerView> pagers;
	private ConfigData configData;

	private void getCategory() {
		NewsCenterCategoryManager categoryManager = new NewsCenterCategoryManager(
				this);
		categoryManager.setOnWebLoadListener(new NewsCategoryLoadListener(this));
		categoryManager.startLoad(configData.url_news_center_category);
	}

	final void setPagerView(ArrayList<NewsCenterCategory> customCategorys) {
		animationTabHost = (AnimationSlideHost) findViewById(R.id.news_tabs);
		pagers = new ArrayList<IPagerView>();
		for (NewsCenterCategory category : customCategorys) {
			PagerViewNewsList pager = new PagerViewNewsList(this);
			pager.setPagerInfo(category.getAlias(), category.getUrl());
			pagers.add(pager);
		}
		animationTabHost.setPageView(pagers);
		animationTabHost.setOnPageChnageListener(new NewsPageChangeListener(
				this));
		// Only the selected pager loads its list here; with no categories, nothing is selected or
		// loaded.
		if (pagers.size() > 0) {
			if (lastIndex >= pagers.size()) {
				lastIndex = 0;
			}
			animationTabHost.setAnimationTabItem(lastIndex);
			PagerViewNewsList pagerView = (PagerViewNewsList) pagers
					.get(lastIndex);
			pagerView.initList();
			pagerView.invalidate();
		}

	}

	private void toActivity(Class<?> activityClass) {
		startActivity(new Intent(this, activityClass));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// NewsSettingActivity sets result 1 once its categories load, so returning from it
		// refreshes the tabs.
		if (resultCode == 1) {
			getCategory();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_main);
		UIHelper.activities.add(this);
		configData = AppContext.getConfigData();
		getCategory();
		titleView = (ComTitleView) findViewById(R.id.title_bar);
		loadLayout = (LinearLayout) findViewById(R.id.load);
		titleView.setOnRightListener(new NewsSettingClickListener(this));
	}

	@Override
	public void refreshUI(Object... obj) {
		// obj[0] must be an ArrayList of NewsCenterCategory, and allCategorys must already be
		// filled. A custom alias with no match keeps its own URL, while several matches leave the
		// last one's URL.
		customCategorys = (ArrayList<NewsCenterCategory>) obj[0];
		for (NewsCenterCategory custom : customCategorys) {
			for (NewsCenterCategory all : allCategorys) {
				if (custom.getAlias().equals(all.getAlias())) {
					custom.setUrl(all.getUrl());
				}
			}
		}
		// A NewsCenterCategory instance serves as the comparator that fixes the tab order.
		Collections.sort(customCategorys, new NewsCenterCategory());
		setPagerView(customCategorys);
	}

}
