/*
 * Shows pushed messages in a three-page sliding tab host whose pages are all, trade analysis and
 * notices, each tagged with a type string. setPagerView builds the pages and opens the page named
 * by the intent's "index" extra; onNewIntent repeats that selection for a new intent. onCreate
 * then requests the first page of types "1" and "2" through MsgManager, with results going to
 * MessageWebLoadListener. When the activity is destroyed, it queues a message-flag update task on
 * CommonService.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.net.MsgManager;
import com.jalrovel.qh.pagerviews.PagerViewMsgList;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.AnimationSlideHost;
import com.jalrovel.qh.views.ComTitleView;
import com.jalrovel.qh.views.IPagerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息推送列表界面
 */

public class MessageActivity extends Activity {

	AnimationSlideHost animationTabHost;

	private ComTitleView titleView;
	List<IPagerView> pagers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_message_main);
		titleView = (ComTitleView) findViewById(R.id.title_bar);
		titleView.setRightTextSize(12f);
		// The right-hand title action is handled by MessageSuggestClickListener.
		titleView.setOnRightListener(new MessageSuggestClickListener(this));
		// Must run before getItemData, whose offline branch reads animationTabHost.
		setPagerView();
		getItemData("1");
		getItemData("2");
	}

	/**
	 * Requests page 1 with 15 items of the given type for the logged-in user. Offline, it instead
	 * hides the image on the tab whose position equals the numeric type, so "2" touches tab 2.
	 */
	private void getItemData(String type) {
		MsgManager msgManager = new MsgManager(this);
		msgManager.setOnWebLoadListener(new MessageWebLoadListener(this, type));
		if (AppContext.networkType != NetType.NOT_NET) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("pn", "1");
			params.put("pz", "15");
			params.put("type", type);
			params.put("userid", AppContext.getLoginUserId());
			msgManager.startBaseLoad(params,
					"http://api.upchina.com/uprest/mobilepush/getmobileinfolist",
					"UTF-8");
		} else {
			animationTabHost.getAnimationTabWidget().tabList.get(Integer.parseInt(type)).showImg(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommonService.addTaskToExecute(CommonTaskType.UPDATE_MSG_FLAG);
	}

	private void setPagerView() {

		animationTabHost = (AnimationSlideHost) findViewById(R.id.news_tabs);
		pagers = new ArrayList<IPagerView>();

		// Tab positions and type tags differ: position 0 is type "0", position 1 is type "2", and
		// position 2 is type "1".
		PagerViewMsgList pagerAll = new PagerViewMsgList(this);
		pagerAll.setup("所有消息", "0");
		PagerViewMsgList pagerTrade = new PagerViewMsgList(this);
		pagerTrade.setup(" 解     盘  ", "2");
		PagerViewMsgList pagerNotice = new PagerViewMsgList(this);
		pagerNotice.setup(" 公    告  ", "1");
		pagers.add(pagerAll);
		pagers.add(pagerTrade);
		pagers.add(pagerNotice);
		animationTabHost.setPageView(pagers);
		animationTabHost.setOnPageChnageListener(new MessagePageChangeListener(this));
		int index = getIntent().getIntExtra("index", 0);
		// Always true here because three pagers were added above; an "index" extra outside 0 to 2
		// would fail at the list lookups.
		if (pagers.size() > 0) {
			animationTabHost.getViewPager().setCurrentItem(index);
			animationTabHost.getAnimationTabWidget().tabList.get(index).showImg(false);
				PagerViewMsgList pager = (PagerViewMsgList) pagers.get(index);
					pager.loadData();
					pager.invalidate();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Uses the new intent's extra, so the page selection follows the latest launch; the stored
		// getIntent() is not updated here.
		int index = intent.getIntExtra("index", 0);
		if (pagers.size() > 0) {
			animationTabHost.getViewPager().setCurrentItem(index);
			animationTabHost.getAnimationTabWidget().tabList.get(index).showImg(false);
				PagerViewMsgList pager = (PagerViewMsgList) pagers.get(index);
					pager.loadData();
					pager.invalidate();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
