/*
 * Shows news in swipeable tabs, with one page per category. Whenever the fragment becomes visible,
 * it rereads the config from AppContext and starts an asynchronous category load. The loader's
 * listener receives this fragment. refreshUI takes the user's chosen categories and copies in URLs
 * from allCategorys by matching alias. It then sorts them and rebuilds the pages through
 * setPagerView. A result code of 1 from another screen triggers the same load again.
 */
package com.jalrovel.qh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.net.NewsCenterCategoryManager;
import com.jalrovel.qh.pagerviews.PagerViewNewsList;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.views.AnimationSlideHost;
import com.jalrovel.qh.views.IPagerView;

import java.util.ArrayList;
import java.util.Collections;

public class NewsFragment extends Fragment implements UIListener {
									
	private AnimationSlideHost animationTabHost;
	private Button btn_setting, btn_search;
	private TextView tv_title;
	ArrayList<IPagerView> pagers;
	int lastIndex = 0;
	ArrayList<NewsCenterCategory> customCategorys, allCategorys;
	private ConfigData configData;
	private static final String FILE_NAME="NewsSettingData.cfg";

	/**
	 * Requires configData to be set, which happens in setUserVisibleHint before the first call;
	 * onActivityResult reuses the value stored then.
	 */
	private void getCategory() {
		NewsCenterCategoryManager manager = new NewsCenterCategoryManager(
				getActivity());
		manager.setOnWebLoadListener(new NewsCategoryLoadListener(this));
		manager.startLoad(configData.url_news_center_category);
	}

	/**
	 * Replaces the whole page list on each call, so pages from an earlier load are dropped, not
	 * merged.
	 */
	void setPagerView(ArrayList<NewsCenterCategory> categorys) {
		pagers = new ArrayList<IPagerView>();
		for (NewsCenterCategory categ : categorys) {
			PagerViewNewsList tmp = new PagerViewNewsList(getActivity());
			tmp.setPagerInfo(categ.getAlias(), categ.getUrl());
			pagers.add(tmp);
		}
		
		animationTabHost.setPageView(pagers);
		animationTabHost.setOnPageChnageListener(new NewsPageChangeListener(
				this));
		if (pagers.size() > 0) {
			// Keeps the restored tab in range: with lastIndex 5 and three categories, it falls
			// back to tab 0.
			if (lastIndex >= pagers.size())
				lastIndex = 0;
			animationTabHost.setAnimationTabItem(lastIndex);
			PagerViewNewsList tmp = (PagerViewNewsList) pagers.get(lastIndex);
			// Only the selected page is initialised and drawn here.
			tmp.initList();
			tmp.invalidate();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// The search button is restyled with the settings drawable and given the settings click
		// listener, so in this screen it acts as the settings button.
		btn_search.setBackgroundResource(R.drawable.btn_setting_selector);
		setSetting(btn_search);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only result code 1 reloads categories; the request code and data are ignored.
		if (resultCode == 1) {
			getCategory();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_news_main, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		btn_search = (Button) view.findViewById(R.id.btn_search);
		animationTabHost = (AnimationSlideHost) view.findViewById(R.id.news_tabs);
		tv_title=(TextView)view.findViewById(R.id.tv_title);
		tv_title.setText("新闻");
	}

	@Override
	public void refreshUI(Object... t) {
		customCategorys = (ArrayList<NewsCenterCategory>) t[0];

		// Each chosen category takes the URL of every all-category entry with an equal alias, so
		// with duplicate aliases the last match wins; a category with no match keeps its own URL.
		for (NewsCenterCategory tmp_1 : customCategorys) {
			for (NewsCenterCategory tmp_2 : allCategorys) {
				if (tmp_1.getAlias().equals(tmp_2.getAlias())) {
					tmp_1.setUrl(tmp_2.getUrl());
				}
			}
		}
		// A fresh NewsCenterCategory instance serves as the Comparator, so the tab order is
		// whatever its compare method defines.
		Collections.sort(customCategorys, new NewsCenterCategory());
		
		this.setPagerView(customCategorys);
	}

	public void setSetting(Button btn_setting) {
		this.btn_setting = btn_setting;
		this.btn_setting
				.setOnClickListener(new NewsSettingClickListener(this));
	}

	@Override
	public 
	void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible always triggers a fresh category load, so every swipe back to this tab
		// reloads.
		if(isVisibleToUser){
			configData=AppContext.getConfigData();
			getCategory();
		}
	}
}
