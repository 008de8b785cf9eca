/*
 * Shows a list of push messages of one type for the logged-in user. setup stores the type and tab
 * name and attaches MsgListAdapter. loadData then sends the request and attaches the item-click
 * and scroll listeners. MsgListLoadListener handles the response. The paging and count fields are
 * package-visible so that the listener objects given this view can use them.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.MsgListAdapter;
import com.jalrovel.qh.entity.MsgListItem;
import com.jalrovel.qh.net.MsgManager;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.IPagerView;

import java.util.HashMap;
import java.util.List;

public class PagerViewMsgList extends LinearLayout implements IPagerView {
	
	Context context;
	ListView listView;
	LinearLayout loadLayout;
	LinearLayout refreshLayout;
	TextView refreshText;
	private Button refreshButton;

	
	MsgListAdapter adapter;

	private String pagerName;

	/**
	 * pageStart, pageSize and loadedCount all start at 20.
	 */
	int pageStart = 20;

	int pageSize = 20;

	int loadedCount = 20;
	
	String msgType;

	List<String> tags;
	List<MsgListItem> items;
	
	int unreadCount;

	public PagerViewMsgList(Context context) {
		this(context, null);
	}

	public PagerViewMsgList(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.activity_msg_list, this);
		this.context = context;
		listView = (ListView) findViewById(R.id.listview_list);
		loadLayout = (LinearLayout) findViewById(R.id.load);
		refreshLayout = (LinearLayout) findViewById(R.id.refresh);
		refreshText = (TextView) findViewById(R.id.refresh_tv);
		refreshButton = (Button) findViewById(R.id.refresh_but);
		// Clicks on the refresh button go to MsgListRefreshClickListener, which receives this
		// view.
		refreshButton.setOnClickListener(new MsgListRefreshClickListener(this));

	}

	final void getItemData() {
		MsgManager manager = new MsgManager(context);
		manager.setOnWebLoadListener(new MsgListLoadListener(this));
		if (AppContext.networkType != NetType.NOT_NET) {
			HashMap<String, String> map = new HashMap<String, String>();
			// pn is fixed at "1", so every call asks for the first page with pageSize entries, for
			// example pz "20".
			map.put("pn", "1");
			map.put("pz", String.valueOf(pageSize));
			map.put("type", msgType);
			// The request is tied to the user id currently stored in AppContext.
			map.put("userid", AppContext.getLoginUserId());
			manager.startBaseLoad(map,
					"http://api.example/rest/mobilepush/getmobileinfolist", "UTF-8");
		} else {
			// Offline path: any dialog is closed, the loading row is swapped for tap-to-refresh,
			// and a no-network toast appears. No request is sent.
			UIHelper.dismissDialog();
			loadLayout.setVisibility(View.GONE);
			refreshText.setText("点击刷新");
			refreshLayout.setVisibility(View.VISIBLE);
			Toast.makeText(context, "没有网络连接,请设置!", Toast.LENGTH_SHORT).show();
		}
	}

	public final void loadData() {
		getItemData();
		// Each loadData call installs new click and scroll listeners, replacing the ones set
		// before.
		listView.setOnItemClickListener(new MsgListItemClickListener(this));
		listView.setOnScrollListener(new MsgListScrollListener(this));
	}
	
	public final void setup(String pagerName, String msgType) {
		this.msgType = msgType;
		this.pagerName = pagerName;
		// The adapter gets whatever the items field holds now, which is null unless something has
		// set it before setup.
		adapter = new MsgListAdapter(context, items,
				R.layout.list_item_msg);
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

}
