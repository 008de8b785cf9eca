/*
 * A pager page that lists news items from a URL given through setPagerInfo. It inflates a ListView
 * inside a SwipeRefreshLayout, along with a loading panel and a refresh panel. getItemData turns
 * the URL's query part into request parameters, adds pageSize as "ps", and sends them through
 * NewsCenterListManager, which reports to NewsListLoadListener. Clicks, scrolling and the refresh
 * button go to companion listener classes that use this view's package-private fields.
 * setPagerInfo must come before initList, since getItemData reads url. A swipe re-runs initList
 * unless isLoading is set.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.NewsListAdapter;
import com.jalrovel.qh.entity.NewsCenterListItem;
import com.jalrovel.qh.net.NewsCenterListManager;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.views.IPagerView;

import java.util.HashMap;
import java.util.List;

public class PagerViewNewsList extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, IPagerView {

	SwipeRefreshLayout swipeRefresh;
	int lastVisibleIndex;
	int itemCount;
	List<NewsCenterListItem> newsItems;
	ListView listView;
	NewsListAdapter adapter;
	Context context;
	LinearLayout loadingView;
	LinearLayout refreshView;
	/**
	 * This is read only by onRefresh in this class; while it is true, a swipe starts no new load.
	 */
	boolean isLoading = false;
	private String pagerName;
	private String url;
	private Button refreshButton;


	TextView refreshText;
	
	/**
	 * This is sent as the "ps" parameter on every request.
	 */
	int pageSize = 20;// 每页大小
	
	public PagerViewNewsList(Context context) {
		this(context,null);
	}
	
	public PagerViewNewsList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.activity_news_list, this);
		listView = (ListView) findViewById(R.id.listview_list);
		loadingView = (LinearLayout) findViewById(R.id.load);
		refreshView = (LinearLayout) findViewById(R.id.refresh);
		refreshText = (TextView) findViewById(R.id.refresh_tv);
		refreshButton = (Button) findViewById(R.id.refresh_but);
		refreshButton.setOnClickListener(new NewsListRefreshClickListener(this));
		
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.transparent,
				android.R.color.holo_blue_light,
				android.R.color.transparent);
	}
	
	/**
	 * 将 url 的参数部分解析为请求参数表
	 * 
	 * @param tail
	 *            　url的参数，可为 null
	 * @return　请求参数表
	 */
	private HashMap<String, String> buildParams(String tail) {
		HashMap<String, String> map = new HashMap<String, String>();
		if (tail != null) {
			// Braces are stripped, so a tail like {a=1,b=2} parses the same as a=1,b=2.
			tail = tail.replace("{", "").replace("}", "");
		}
		if (tail != null && !tail.equals("")) {
			// For "a=1,b=2" the map becomes {a=1, b=2, ps=20}. A pair without "=" throws
			// ArrayIndexOutOfBoundsException on o[1]. A repeated key keeps its last value.
			String[] u = tail.split(",");
			for (String d : u) {
				String[] o = d.split("=");
				map.put(o[0], o[1]);
			}
		}

		// This is put last, so it overrides any ps pair taken from the URL.
		map.put("ps", String.valueOf(pageSize));
		return map;
	}
	
	/**
	 * 按 url 加载资讯列表，url 中 ? 之后的部分作为参数
	 */
	final void getItemData() {
		// A fresh manager and listener are created on each call.
		NewsCenterListManager manager = new NewsCenterListManager(context);
		manager.setOnWebLoadListener(new NewsListLoadListener(this));
		if (AppContext.networkType != NetType.NOT_NET) {
			HashMap<String, String> params=null;
			if (url != null&&!TextUtils.isEmpty(url)) {
				// For "base?c=5", u[0] is "base" and u[1] is "c=5". A second "?" splits the string
				// further, and only u[1] is used as parameters.
				String [] u=url.split("\\?");
				if (u.length<2) {
					params=buildParams(null);
				}else{
					params=buildParams(u[1]);
				}
				
				manager.startBaseLoad(params,u[0]);
			} else {
				// This branch is reached when url is null or empty. The refresh button is hidden,
				// so the page offers no retry from here.
				loadingView.setVisibility(View.GONE);
				refreshText.setText("请检查网络连接后，重新进入资讯中心");
				refreshButton.setVisibility(View.GONE);
				refreshView.setVisibility(View.VISIBLE);
			}
		}else{
			// This stops the swipe spinner, since no load will run to stop it.
			swipeRefresh.setRefreshing(false);
			loadingView.setVisibility(View.GONE);
			refreshText.setText("点击刷新");
			refreshView.setVisibility(View.VISIBLE);
			Toast.makeText(context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 初始化列表
	 */
	public final void initList() {
		// The load is started before the adapter is created. Its result arrives through
		// NewsListLoadListener.
		getItemData();
		// Each call builds a new adapter and new listeners, so every refresh replaces them.
		adapter = new NewsListAdapter(context, newsItems, R.layout.list_item_news);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsListItemClickListener(this));
		listView.setOnScrollListener(new NewsListScrollListener(this));
	}

	/**
	 * 初始化必要参数
	 * @param pagerName
	 * @param url
	 */
	public final void setPagerInfo(String pagerName, String url) {
		this.pagerName = pagerName;
		this.url = url;
	}

	@Override
	public String getPagerName() {
		return pagerName;
	}

	@Override
	public View getPagerView() {
		return this;
	}

	@Override
	public void onRefresh() {
		// A swipe during a load is ignored, but the SwipeRefreshLayout spinner is not stopped
		// here.
		if(!isLoading){
			initList();
		}
		
	}
}
