/*
 * Lets the user reorder the news categories in a drag-sort list. onCreate builds an adapter with
 * no cursor, then loads the categories. refreshUI fills a MatrixCursor from the full list and
 * hands the displayed categories to the adapter. The save handler on the title bar and the retry
 * button are wired to listener classes.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.NewsSettingAdapter;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.NewsCenterCategory;
import com.jalrovel.qh.net.NewsCenterCategoryManager;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.ComTitleView;
import com.jalrovel.qh.views.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 自定义资讯
 * */
public class NewsSettingActivity extends Activity implements UIListener {
	DragSortListView dslv;
	ArrayList<NewsCenterCategory> allCategorys = new ArrayList<NewsCenterCategory>();
	private ArrayList<NewsCenterCategory> customCategorys = new ArrayList<NewsCenterCategory>();
	private ComTitleView titleView;
	private NewsSettingAdapter adapter;
	private MatrixCursor cursor;
	LinearLayout loadbar;
	LinearLayout refresh;
	private Button refresh_but;
	private ConfigData configData;

	final void getCategory() {
		NewsCenterCategoryManager categoryManager = new NewsCenterCategoryManager(
				this);
		categoryManager.setOnWebLoadListener(new NewsSettingLoadListener(this));
		categoryManager.startLoad(configData.url_news_center_category);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_setting);
		UIHelper.activities.add(this);
		configData = AppContext.getConfigData();
		loadbar = (LinearLayout) findViewById(R.id.load);
		refresh = (LinearLayout) findViewById(R.id.refresh);
		refresh_but = (Button) findViewById(R.id.refresh_but);
		refresh_but.setOnClickListener(new CategoryRefreshClickListener(this));
		// Starts with a null cursor, so rows appear only once refreshUI swaps one in; the "name"
		// column binds to R.id.text.
		adapter = new NewsSettingAdapter(this, R.layout.list_item_news_setting,
				null, new String[] { "name" }, new int[] { R.id.text },
				0);
		dslv = (DragSortListView) findViewById(android.R.id.list);
		dslv.setAdapter(adapter);
		titleView = (ComTitleView) findViewById(R.id.title_bar);
		titleView.setOnRightListener(new SaveCategoriesClickListener(this));
		getCategory();
	}

	@Override
	public void refreshUI(Object... obj) {
		customCategorys = (ArrayList<NewsCenterCategory>) obj[0];
		Collections.sort(customCategorys, new NewsCenterCategory());
		// When every displayed category is in the full list, removing and then re-adding them puts
		// the displayed instances in place of the equal ones before sorting; otherwise the full
		// list is only sorted.
		if (allCategorys.containsAll(customCategorys)) {
			allCategorys.removeAll(customCategorys);
			allCategorys.addAll(customCategorys);
		}
		Collections.sort(allCategorys, new NewsCenterCategory());
		// Row _id is the position in the sorted list, e.g. 0, 1, 2; the name is the alias, or
		// getT() when the alias is null.
		cursor = new MatrixCursor(new String[] { "_id", "name" });
		for (int i = 0; i < allCategorys.size(); i++) {
			NewsCenterCategory category = allCategorys.get(i);
			if (category.getAlias() != null) {
				cursor.newRow().add(i).add(category.getAlias());
			} else {
				cursor.newRow().add(i).add(category.getT());
			}
		}
		adapter.changeCursor(cursor);
		adapter.setCategorys(customCategorys);
		adapter.notifyDataSetChanged();
		// Result code 1 makes NewsMainActivity reload its categories when this screen closes.
		setResult(1);
	}
}
