/*
 * Shows a swipe-to-refresh list of live messages and requests them one page at a time through
 * LiveListManager. setup must run before loadData, because setup creates the adapter that
 * refreshUI later tells to redraw. loadData starts a request and attaches LiveScrollListener, and
 * onRefresh runs loadData again unless refreshBlocked is set. LiveLoadListener receives the
 * response. The flags and counters are package-visible so that the listener objects given this
 * view can use them.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.LiveListAdapter;
import com.jalrovel.qh.net.LiveListManager;
import com.jalrovel.qh.service.CommonTaskType;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.IPagerView;

import java.util.ArrayList;
import java.util.HashMap;

public class PagerViewBoHaiLive extends LinearLayout implements SwipeRefreshLayout.OnRefreshListener, UIListener, IPagerView {

	Context context;
	ListView listView;
	LinearLayout loadLayout;
	LinearLayout refreshLayout;
	TextView refreshText;
	private Button refreshButton;
	SwipeRefreshLayout swipeContainer;
	LiveListAdapter adapter;

	String pagerName;

	/**
	 * Sent as maxSize with every request, so each page asks for up to 15 entries.
	 */
	int pageSize = 15;
	/**
	 * Sent as startIndex and starts at 1.
	 */
	private int pageIndex = 1;

	float touchRatio;

	int pendingCount;
	int visibleCount;

	boolean loadEnabled = true;
	/**
	 * Cleared by markNoMore. Nothing in this class sets it back to true.
	 */
	boolean hasMore = true;
	/**
	 * While true, onRefresh ignores swipe gestures and no request is made.
	 */
	boolean refreshBlocked = false;

	private String newsType;

	public PagerViewBoHaiLive(Context context) {
		this(context, null);
	}

	public PagerViewBoHaiLive(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.activity_live_list, this);
		listView = (ListView) findViewById(R.id.listview_list);
		loadLayout = (LinearLayout) findViewById(R.id.load);
		refreshLayout = (LinearLayout) findViewById(R.id.refresh);
		refreshText = (TextView) findViewById(R.id.refresh_tv);
		refreshButton = (Button) findViewById(R.id.refresh_but);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeContainer.setOnRefreshListener(this);
		// The spinner cycles through four colours, alternating blue and transparent.
		swipeContainer.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.transparent, android.R.color.holo_blue_light, android.R.color.transparent);
	}

	int messageCount = 0;

	/**
	 * loadEnabled is cleared before each request. It is set true again by resetList, or below
	 * when there is no network.
	 */
	final void getItemData() {
		loadEnabled = false;
		LiveListManager manager = new LiveListManager(context);
		manager.setOnWebLoadListener(new LiveLoadListener(this));
		if (AppContext.networkType != NetType.NOT_NET) {
			HashMap<String, String> map = new HashMap<String, String>();
			// pageIndex is turned into its decimal text, so a pageIndex of 1 is sent as "1".
			map.put("startIndex", new StringBuilder(String.valueOf(pageIndex)).toString());
			map.put("starType", "3");
			// newsType comes from setup. If setup has not run, a null value goes into the map.
			map.put("newsType", newsType);
			map.put("maxSize", String.valueOf(pageSize));

			manager.startBaseLoad(map, "http://live.example:8081/live/liveroom/showLiveMsgList.action", "UTF-8");
		} else {
			// Offline path: the spinner stops and loadEnabled is restored so a later attempt is
			// not blocked. The loading footer is swapped for the tap-to-refresh row, and a
			// no-network toast appears.
			UIHelper.dismissDialog();
			swipeContainer.setRefreshing(false);
			loadEnabled = true;
			loadLayout.setVisibility(View.GONE);
			refreshText.setText("点击刷新");
			refreshLayout.setVisibility(View.VISIBLE);
			Toast.makeText(context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}

	final void resetList() {
		loadEnabled = true;
	}

	final void markNoMore() {
		hasMore = false;
	}

	private void setScrollListener(final ScrollView parentView) {
		// Touches on the list go to ParentTouchListener, which also receives the enclosing
		// ScrollView.
		listView.setOnTouchListener(new ParentTouchListener(this, parentView));
	}

	public final void loadData() {
		getItemData();
		// A ListView holds a single scroll listener, so each loadData call replaces the previous
		// LiveScrollListener.
		listView.setOnScrollListener(new LiveScrollListener(this));
	}

	public final void setup(String pagerName, String newsType) {
		this.pagerName = pagerName;
		this.newsType = newsType;
		// The adapter starts with an empty list and receives this view as its last argument.
		adapter = new LiveListAdapter(context, new ArrayList<>(), R.layout.list_item_live, newsType, this);
		listView.setAdapter(adapter);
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
		if (refreshBlocked) {
			return;
		}
		loadData();
	}

	@Override
	public void refreshUI(Object... rs) {
		// rs must hold at least three elements, with an Integer task code at index 0 and a String
		// at index 2. Otherwise the cast or the index throws.
		int code = (Integer) rs[0];
		String uid = (String) rs[2];
		System.out.println("========refreshUI=============>uid  " + uid);
		switch (code) {
		// Only GET_PICTURE triggers a redraw of the rows. Every other code is ignored.
		case CommonTaskType.GET_PICTURE:
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

}
