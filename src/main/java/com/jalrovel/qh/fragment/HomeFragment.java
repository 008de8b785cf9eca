/*
 * Home screen fragment that shows the user's saved instruments with live quotes, plus headline
 * news and reminders. On activity creation it seeds default saved entries once and reads the saved
 * list from SelfDatabaseHelper. It then asks StockService for quotes, passing itself as the
 * UIListener, and refreshUI later receives the quote array, names and sorts it, and fills the
 * list. News is requested through HomeNewsManager, and setHomeNews fills the two news lists. A
 * receiver for the "optional" broadcast is registered in onActivityCreated and unregistered in
 * onDestroy, so those two calls must stay paired.
 */
package com.jalrovel.qh.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.HomeOptionalAdapter;
import com.jalrovel.qh.adapter.TopNewsAdapter;
import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.config.ConfigManager;
import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.entity.HomeNews;
import com.jalrovel.qh.entity.NewsEntity;
import com.jalrovel.qh.net.HomeNewsManager;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.OptionalComparator;
import com.jalrovel.qh.views.LinearListViewOption;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment implements AbsListView.OnScrollListener, UIListener {
	private LinearListViewOption optional_listView;// 自选
	private LinearListViewOption topnews_listView;// top新闻
	private LinearListViewOption cirl_listView;
	private HomeOptionalAdapter adapter;

	private View v;
	private View cirlLayout, newsLayout,line;
	private StockDataManager stockData = new StockDataManager();
	private sim_codeinfo mSimcodeinfo;
	/**
	 * Upper bound on how many quote records refreshUI keeps; showOptional overwrites this default
	 * with the number of codes it actually requested, at most 100.
	 */
	int wantnum = 50;
	private TextView tv_cirl, tv_empty,tv_top;
	private Button btn_search;
	View loadView;
	/**
	 * Registered in onActivityCreated and unregistered in onDestroy; the receiver is given this
	 * fragment so it can call back into it.
	 */
	private BroadcastReceiver broadcastReceiver = new HomeOptionalReceiver(this);
	/**
	 * Latest sorted quote buffer, rebuilt on every 4202 response and handed to a new adapter.
	 */
	sim_hqinfo[] tempDataBuf;
	/**
	 * Sort parameters passed unchanged to OptionalComparator in refreshUI.
	 */
	private short coltype=14;
	private short stype=1;

	private SelfDatabaseHelper selfDatabaseHelper;

	private void initView(View v) {
		btn_search = (Button) v.findViewById(R.id.btn_search);
		optional_listView = (LinearListViewOption) v
				.findViewById(R.id.optional_list);
		tv_empty = (TextView) v.findViewById(R.id.tv_add_option);
		// The list view shows tv_empty in place of rows while its adapter has no items.
		optional_listView.setEmptyView(tv_empty);
		newsLayout = v.findViewById(R.id.news_layout);
		cirlLayout = v.findViewById(R.id.cirl_layout);
		loadView = v.findViewById(R.id.load);
		tv_top=(TextView) v.findViewById(R.id.tv_top);
		tv_cirl=(TextView) v.findViewById(R.id.tv_cirl);
		line=v.findViewById(R.id.line_cirl);
		topnews_listView = (LinearListViewOption) v
				.findViewById(R.id.topnews_list);
		cirl_listView = (LinearListViewOption) v.findViewById(R.id.cirl_list);
		tv_empty.setOnClickListener(new HomeSearchIntentClickListener(this));
	}

	/**
	 * 默认添加自选品种
	 * @param marketId
	 * @param code
	 */
	private void insertOptional(short marketId, String code) {
		// An existing entry is updated rather than inserted again, so seeding twice does not
		// create duplicate rows; either branch stores the short value 5.
		SelfSec isselfSec = selfDatabaseHelper.isSelfSecExist(marketId, code);
		if (isselfSec != null) {
			selfDatabaseHelper.updateSelfSec((short) 5, isselfSec);
		} else {
			selfDatabaseHelper.insterSelfSec(marketId,
					(short) 5, code);
		}
	}

	/**
	 * 加载新闻数据
	 */
	private void loadHomeNews() {
		HomeNewsManager homeNewsManager = new HomeNewsManager(getActivity());
		homeNewsManager.setOnWebLoadListener(new HomeLoadListener(this));
		homeNewsManager.loadHomeNews();
	}

	/**
	 * 注册自选广播
	 */
	private void registerOptionanal() {
		IntentFilter intentfilter = new IntentFilter("optional");
		getActivity().registerReceiver(broadcastReceiver, intentfilter);
	}

	/**
	 * 首次进入应用默认加入自选
	 */
	private void setFefaultOptional() {
		// Seeding runs only while the "op" flag is set; disabling it after the five inserts makes
		// later calls skip this block.
		if (ConfigManager.getInstance().getFlag("op")) {
			insertOptional((short) 11, "USDEUR");
			insertOptional((short) 11, "USDCHF");
			insertOptional((short) 11, "USDCAD");
			insertOptional((short) 11, "GBPEUR");
			insertOptional((short) 11, "GBPCAD");
			ConfigManager.getInstance().disableFlag("op");

		}
	}

	/**
	 * 展示新闻数据
	 * @param newsInfo
	 */
	final void setHomeNews(final HomeNews newsInfo) {
		newsLayout.setVisibility(View.VISIBLE);
		cirlLayout.setVisibility(View.VISIBLE);
		List<NewsEntity> datas = newsInfo.getNewslist();
		// A null or empty headline list gets no adapter; a placeholder text is shown instead.
		if (datas==null||datas.size() == 0) {
			tv_top.setText("今日无头条");
		} else {

			topnews_listView.setAdapter(new TopNewsAdapter(getActivity(),
					newsInfo.getNewslist()));
			topnews_listView
					.setOnItemClickListener(new HomeNewsItemClickListener(this));
		}
		// INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
		if (newsInfo.getCirllist() == null || newsInfo.getCirllist().size() == 0) {
			tv_cirl.setText("今日无提醒");
			line.setVisibility(View.INVISIBLE);
		} else {
			cirl_listView.setAdapter(new TopNewsAdapter(getActivity(),
					newsInfo.getCirllist()));
		}
	}

	/**
	 * 展示自选数据，由网络返回数据加载
	 */
	final void showOptional() {
		List<SelfSec> selfSecList = selfDatabaseHelper.getSelfSecs();
		// A null list and an empty list are handled the same way: the quote list is hidden, the
		// add hint is shown, and no quote request is made.
		if (selfSecList == null) {
			optional_listView.setVisibility(View.GONE);
			tv_empty.setVisibility(View.VISIBLE);
			return;
		} else if (selfSecList.size() != 0) {
			int numbers = selfSecList.size();
			// At most 100 codes are requested; for example, 130 saved entries become 100 requests
			// and set wantnum to 100.
			numbers=Math.min(100, numbers);
			sim_codeinfo[] cinfos = new sim_codeinfo[numbers];
			for (int i = 0; i < numbers; ++i) {
				SelfSec selfSec = selfSecList.get(i);
				sim_codeinfo cinfo=new sim_codeinfo();
				cinfo.setcode = selfSec.getiMarketID();
				// Each request pairs the saved market ID (setcode) with the label's bytes in the
				// platform default charset.
				cinfo.Code = selfSec.getSzLable().getBytes();
				cinfos[i] = cinfo;
			}
			// Remembered so refreshUI trims a longer response down to what was asked for.
			wantnum = numbers;
			// This fragment is passed as the listener whose refreshUI receives the quote data.
			StockService.GetMultiCurrStockDataEx(this, cinfos, 0, Type.OpitionalAssignId);
			return;
		} else if (selfSecList.size() == 0) {
			optional_listView.setVisibility(View.GONE);
			tv_empty.setVisibility(View.VISIBLE);
			return;
		}
	}

	/**
	 * 跳转Activity
	 * @param cls
	 */
	final void toActivity(Class<?> cls) {
		Intent intent = new Intent(getActivity(), cls);
		startActivity(intent);
	}
	
	/**
	 * 取消注册自选
	 */
	private void unregisterOptional() {
		getActivity().unregisterReceiver(broadcastReceiver);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must come first, since setFefaultOptional and showOptional both use the helper; the
		// views used here were bound in onViewCreated, which runs before this callback.
		selfDatabaseHelper = SelfDatabaseHelper.getInstance(getActivity());
		setFefaultOptional();
		showOptional();
		loadHomeNews();
		registerOptionanal();
	}
	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,ViewGroup paramViewGroup, Bundle paramBundle) {
		 // Stored in v so onViewCreated can bind the same view tree.
		 v = paramLayoutInflater.inflate(R.layout.fragment_home,null);
		 return v;
	}
	
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterOptional();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// v is the view returned from onCreateView, so it is the same tree as the view parameter.
		initView(v);
		btn_search.setBackgroundResource(R.drawable.btn_search_selector);
		btn_search.setOnClickListener(new HomeSearchClickListener(this));
	}

	@Override
	public void refreshUI(Object... obj) {
		// Drops results that arrive once the fragment has no activity or the activity is
		// finishing, since the adapter below needs getActivity().
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// Only operation 2 with message type 4202 is handled; obj[2] then holds the quote array.
		int operID = (Integer) obj[0];// 消息操作号
		if (operID != 2) {
			return;
		}
		int msgType = (Short) obj[1];
		if (msgType == 4202) {
			sim_hqinfo[] temp = (sim_hqinfo[]) obj[2];
			// The buffer size is the smaller of wantnum and the response length: with wantnum 5
			// and 8 records the first 5 are kept, and with 3 records all 3 are kept.
			tempDataBuf = new sim_hqinfo[Math.min(wantnum, temp.length)];
			int i=0;
			for (sim_hqinfo simhqinfo : temp) {
				if(i==wantnum)break;
			// The buffer and the source array share the same object, so the codeName set below
			// also shows in tempDataBuf[i].
			tempDataBuf[i] = temp[i];
				// The name comes from the local code table when the code is found in its market;
				// otherwise the raw code bytes become the name.
				int index = stockData.getIndexByCodeInMarket(simhqinfo.setcode, new String(simhqinfo.code));// 查询自选结果
				mSimcodeinfo = stockData.getCodeByIndex(index);
				try {
					if(mSimcodeinfo!=null)
					simhqinfo.codeName = new String(mSimcodeinfo.Name,"GBK");
					else
						simhqinfo.codeName = new String(simhqinfo.code);	
				} catch (UnsupportedEncodingException e) {
					// If GBK is unavailable, the entry keeps its previous codeName.
					e.printStackTrace();
				}
				i++;
			}
			// Sorting runs only after every kept entry has its name set; a new adapter is built on
			// each response instead of updating the old one.
			Arrays.sort(tempDataBuf, new OptionalComparator(stype, coltype));
			adapter = new HomeOptionalAdapter(getActivity(),tempDataBuf);
			optional_listView.setAdapter(adapter);
			optional_listView.setOnItemClickListener(new HomeItemClickListener(this));
		}
	}

}
