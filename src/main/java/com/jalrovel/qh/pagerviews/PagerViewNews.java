/*
 * Shows a news list loaded from a configured URL. The constructor builds the views and attaches
 * the adapter and the click and scroll listeners. setup stores the URL and tab name, forwards list
 * touches to the given ScrollView and starts the first request. getItemData splits the URL at "?",
 * parses the query into a map, adds parameters that depend on listType, and sends it through
 * NewsCenterListManager. NewsLoadListener handles the result. loadData requests again only while
 * items is still null.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.NewsListAdapter;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.NewsCenterListItem;
import com.jalrovel.qh.net.NewsCenterListManager;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.views.IPagerView;

import java.util.ArrayList;
import java.util.HashMap;

public class PagerViewNews extends LinearLayout implements IPagerView {
	Context context;
	public ListView listView;
	LinearLayout loadLayout;
	LinearLayout refreshLayout;
	TextView refreshText;
	private Button refreshButton;
	ArrayList<NewsCenterListItem> items;
	NewsListAdapter adapter;

	private String pagerName;
	private String url;
	private int pageSize = 20;

	private ConfigData config;

	int listType = 0;
	private String category;
	private String goodsName;

	int lastVisible;
	float scrollRatio;

	public PagerViewNews(Context context) {
		this(context, null);
	}

	public PagerViewNews(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.activity_news_list, this);
		config = AppContext.getConfigData();
		listView = (ListView) findViewById(R.id.listview_list);
		loadLayout = (LinearLayout) findViewById(R.id.load);
		refreshLayout = (LinearLayout) findViewById(R.id.refresh);
		refreshText = (TextView) findViewById(R.id.refresh_tv);
		refreshButton = (Button) findViewById(R.id.refresh_but);
		refreshButton.setOnClickListener(new NewsRefreshClickListener(this));
		// items is still null here, so the adapter starts without data.
		adapter = new NewsListAdapter(context, items, R.layout.list_item_news);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
		listView.setOnScrollListener(new NewsScrollListener(this));
	}

	// 拆分查询参数
	private HashMap<String, String> parseQuery(String query) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Pairs are split on "&" and then "=". For "a=1&ps=10" the map becomes a→"1" and ps→"20",
		// because any ps value is replaced by pageSize. A pair with no "=" throws when keys[1] is
		// read. For "a=b=c", only "b" is kept.
		String lds[] = query.split("&");
		for (String ld : lds) {
			String keys[] = ld.split("=");
			if (keys[0] != null && keys[0].equals("ps")) {
				map.put(keys[0], String.valueOf(pageSize));
			} else {
				map.put(keys[0], keys[1]);
			}
		}
		return map;
	}

	final void getItemData() {
		NewsCenterListManager loadManager = new NewsCenterListManager(context);
		loadManager.setOnWebLoadListener(new NewsLoadListener(this));
		// Without a URL there is nothing to request. The else branch shows a message and hides the
		// refresh button, so no retry is offered.
		if (url != null && !TextUtils.isEmpty(url)) {
			// 联网加载
			if (AppContext.networkType == NetType.NOT_NET) {
				loadLayout.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
			// For list types 1 to 4 the URL must contain "?", because strs[1] is read directly.
			// Types 1 and 2 send the category as sc. Type 3 sends it as bc.
			if (listType == 2 || listType == 1) {
				if (url == null || TextUtils.isEmpty(url))
					return;
				String[] strs = url.split("\\?");
				HashMap<String, String> map = parseQuery(strs[1]);
				// Adding ps here makes sure it is present even when the query string did not
				// contain it.
				map.put("ps", String.valueOf(pageSize));
				map.put("sc", category);
				loadManager.startBaseLoad(map, strs[0]);
			} else if (listType == 3) {
				if (url == null || TextUtils.isEmpty(url))
					return;
				String[] strs = url.split("\\?");
				HashMap<String, String> map = parseQuery(strs[1]);
				map.put("ps", String.valueOf(pageSize));
				map.put("bc", category);
				loadManager.startBaseLoad(map, strs[0]);
			} else if (listType == 4) {
				if (url == null || TextUtils.isEmpty(url))
					return;
				String[] strs = url.split("\\?");
				HashMap<String, String> map = parseQuery(strs[1]);
				// The code defaults to "Au". It changes only when both category and goodsName are
				// non-empty, and the first matching character wins in the order checked. For
				// example, a goodsName containing both 银 and 铜 gives "Ag".
				String code = "Au";
				if (!TextUtils.isEmpty(category)
						&& !TextUtils.isEmpty(goodsName)) {
					if (goodsName.contains("金")) {
						code = "Au";
					} else if (goodsName.contains("银")) {
						code = "Ag";
					} else if (goodsName.contains("铜")) {
						code = "Cu";
					} else if (goodsName.contains("镍")) {
						code = "Ni";
					} else if (goodsName.contains("铝")) {
						code = "Al";
					}
				}
				map.put("ps", String.valueOf(pageSize));
				map.put("bc", code);
				loadManager.startBaseLoad(map, strs[0]);
			} else {
				if (url == null || TextUtils.isEmpty(url))
					return;
				String[] strs = url.split("\\?");
				HashMap<String, String> map = null;
				// Only this branch accepts a URL without a query, sending an empty map in that
				// case.
				if (strs.length == 2) {
					map = parseQuery(strs[1]);
				} else {
					map = new HashMap<String, String>();
				}
				loadManager.startBaseLoad(map, strs[0]);
			}
		} else {
			loadLayout.setVisibility(View.GONE);
			refreshText.setText("请检查网络连接后，重新进入");
			refreshButton.setVisibility(View.GONE);
			refreshLayout.setVisibility(View.VISIBLE);
		}
	}

	private void setScrollListener(final ScrollView scrollView) {
		// List touches go to NewsScrollTouchListener together with the enclosing ScrollView.
		listView.setOnTouchListener(new NewsScrollTouchListener(this,
				scrollView));
	}

	public final void loadData() {
		// Once items has been set, calling loadData again sends no new request.
		if (items == null) {
			getItemData();
		}
	}

	public final void setup(String url, String pagerName, ScrollView scrollView) {
		this.url = url;
		this.pagerName = pagerName;
		// Touch forwarding is wired before the first request starts.
		setScrollListener(scrollView);
		getItemData();
	}

	@Override
	public String getPagerName() {
		return pagerName;
	}

	@Override
	public View getPagerView() {
		return this;
	}
}
