/*
 * Shows a paged, sortable table of futures quotes and keeps it refreshed. Every request goes
 * through StockService.getMultiCurrStockDataEx with this fragment as the UIListener, and each
 * answer comes back through refreshUI. refreshUI fills in contract names, copies the valid rows
 * into tempDataBuf, hands them to the adapter and restores the scroll position. The scroll
 * callbacks and refreshUI share the paging state: startxh, updown, firstY, isBack and hasMore. Tab
 * and header clicks change coltype and the sort arrow, reset startxh to 0 and reload. A
 * single-thread scheduler re-requests the current window every six seconds while the fragment is
 * resumed or visible.
 */
package com.jalrovel.qh.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.SearchActivity;
import com.jalrovel.qh.activity.SpotPortraitActivity;
import com.jalrovel.qh.adapter.FurtherRankAdapter;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.SlideNaviBarNew;
import com.jalrovel.qh.views.SlideNaviBarNew.OnTabChangeListener;
import com.jalrovel.qh.views.scrollview.MyListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 期货主界面
 */
public class FutureFragment extends Fragment implements OnRefreshListener,
		OnScrollListener, UIListener {
	MyListView listView;
	sim_hqinfo hqinfo[];

	SwipeRefreshLayout swipeRefreshLayout;
	RelativeLayout rLayout;
	// 滑动栏
	private SlideNaviBarNew tab;
	private Button btn_search;
	private TextView tv_title;
	private TextView tvMC, tvXJ, tvZF, tvZD, tvCJL, tvCC, tvCCL, tvAMOUNT,
			tvJSJ, tvK, tvG, tvD, tvS;

	private sim_codeinfo mSimcodeinfo;
	/**
	 * View id of the header column that carries the sort arrow; refreshUI passes it to setSortRow
	 * after every answer.
	 */
	int sortColumn = R.id.textView4;
	/**
	 * Passed to setSortRow as the column to clear first; while it is 0 it matches no header id, so
	 * that step does nothing.
	 */
	int lastColumn = 0;

	int sortType = 1;// 排序方式1降序2升序
	private final static short DESC = 1;
	private final static short ASC = 2;
	ScheduledExecutorService mScheduledExecutorService;
	/**
	 * Sort key sent with every request; the tab listener and the header click listener map
	 * positions or view ids onto it.
	 */
	short coltype = 14;
	short stype = 1;
	/**
	 * Domain sent with requests and to the detail screen; loadFutures sends the literals 27 and 1,
	 * which equal setDomain and stype as initialised.
	 */
	short setDomain = 27;
	// 加载更多
	private LinearLayout load;
	private LinearLayout parentLayout;
	private ProgressBar load_bar;
	private TextView load_tv;
	/**
	 * Pixel offset of a visible row, recorded when a page request goes out, so refreshUI can put
	 * the same row back at the same height.
	 */
	private int firstY = 0; // 当前第一个可见项显示的位置
	private int count = 30; // 一次加载多少数据，也是第一项显示的位置
	private int firstItem, lastItem, visiable;// 第一项,最后一项，一屏可以显示有多少项
	private int total;// 数据总数
	/**
	 * Direction of the last paging step: 2 after reaching the bottom, 1 after reaching the top, 0
	 * after a tab change resets the list.
	 */
	int updown = 0;// 1上2下拉
	// 是否可以从后台加载数据
	private boolean isBack = true;
	// 判断是否还有更多数据
	private boolean hasMore = true;
	int toobarheight = 0;
	// 每次请求的条数
	int wantnum = 50;
	// 请求的起始序号
	short startxh = 0;
	/**
	 * Sent unchanged with every request and passed to the detail screen.
	 */
	int taskViewType = 0;
	/**
	 * Valid rows of the last answer; the search button waits until it is non-null, and item clicks
	 * pass it to the detail screen.
	 */
	sim_hqinfo tempDataBuf[];

	// 填充所有合约的行情
	Map<String, sim_hqinfo> temp_hqinfo_map = new HashMap<String, sim_hqinfo>();
	private FurtherRankAdapter adapter;
	private StockDataManager stockData = new StockDataManager();// 行情数据
	/** 是否是第一次加载数据 **/
	private boolean isFirst = true;
	/**
	 * True from loadFutures until refreshUI runs, so a swipe during a pending load is ignored;
	 * updateFutures does not set it.
	 */
	boolean isRun = false;

	/**
	 * Paging runs only while isBack is true, meaning no page request is pending; refreshUI sets it
	 * back. Reaching the bottom moves the window forward by count rows, and reaching the top moves
	 * it back, clamped at 0. With count 30 and wantnum 50, the window moves from rows 0..49 to
	 * rows 30..79, so 20 rows overlap.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (AppContext.networkType != NetType.NOT_NET) {
			// 判断是否可以从后台读数据
			if (isBack) {
				// 如果在第一页不能显示加载
				if (startxh != 0 && lastItem != total) {
					load_bar.setVisibility(View.VISIBLE);
					load_tv.setVisibility(View.VISIBLE);
				}
				// 往上拉
				if (total == lastItem) {
					if (hasMore) {
						// Compound assignment narrows the int sum back to short without an
						// explicit cast.
						startxh += count;// 每往上拉1次加count
						StockService.getMultiCurrStockDataEx(this, setDomain,
								coltype, startxh, (short) wantnum, stype,
								taskViewType, Type.FutureAssignId);
						// The top of the first visible child becomes the offset refreshUI restores
						// after the new page arrives.
						firstY = listView.getChildAt(0).getTop();
						updown = 2;// 下拉
						isBack = false;
					} else {
						load_bar.setVisibility(View.GONE);
						load_tv.setVisibility(View.GONE);
						updown = 2;// 下拉
					}
				}
				// 向下拉
				else if (firstItem == 0 || firstItem == 1) {
					if (startxh != 0) {
						startxh -= count;
						// For example, startxh 20 minus 30 gives -10, which is clamped to 0.
						startxh = startxh > 0 ? startxh : 0;
						StockService.getMultiCurrStockDataEx(this, setDomain,
								coltype, startxh, (short) wantnum, stype,
								taskViewType, Type.FutureAssignId);
						// Child 1 is used here because child 0 may be the header row.
						firstY = listView.getChildAt(1).getTop();
						updown = 1;// 上拉
						isBack = false;
					} else {
						load_bar.setVisibility(View.GONE);
						load_tv.setVisibility(View.GONE);
						updown = 1;// 上拉
					}
				}
			}
		} else {
			Toast.makeText(getActivity(), "没有网络连接,请设置!", Toast.LENGTH_LONG)
					.show();
		}
	}

	// 排序行
	private void setSortRow(int newColumn, int oldColumn, int order) {
		// 把原先列的标号去掉
		TextView tvOld = null;// 原来的
		TextView tvNew = null;// 对应的新对象
		switch (oldColumn) {

		case R.id.rank_mc:
			tvOld = tvMC;
			break;
		case R.id.textView3:
			tvOld = tvXJ;
			break;
		case R.id.textView4:
			tvOld = tvZF;
			break;
		case R.id.textView5:
			tvOld = tvZD;
			break;
		case R.id.textView6:
			tvOld = tvCJL;
			break;
		case R.id.textView7:
			tvOld = tvAMOUNT;
			break;
		case R.id.textView8:
			tvOld = tvCCL;
			break;
		case R.id.textView9:
			tvOld = tvCC;
			break;
		case R.id.textView10:
			tvOld = tvJSJ;
			break;
		case R.id.textView11:
			tvOld = tvK;
			break;
		case R.id.textView12:
			tvOld = tvG;
			break;
		case R.id.textView13:
			tvOld = tvD;
			break;
		case R.id.textView14:
			tvOld = tvS;
			break;

		default:
			break;
		}

		switch (newColumn) {
		// 把需要的列加上箭头
		case R.id.rank_mc:
			tvNew = tvMC;
			break;
		case R.id.textView3:
			tvNew = tvXJ;
			break;
		case R.id.textView4:
			tvNew = tvZF;
			break;
		case R.id.textView5:
			tvNew = tvZD;
			break;
		case R.id.textView6:
			tvNew = tvCJL;
			break;
		case R.id.textView7:
			tvNew = tvAMOUNT;
			break;
		case R.id.textView8:
			tvNew = tvCCL;
			break;
		case R.id.textView9:
			tvNew = tvCC;
			break;
		case R.id.textView10:
			tvNew = tvJSJ;
			break;
		case R.id.textView11:
			tvNew = tvK;
			break;
		case R.id.textView12:
			tvNew = tvG;
			break;
		case R.id.textView13:
			tvNew = tvD;
			break;
		case R.id.textView14:
			tvNew = tvS;
			break;
		default:
			break;
		}

		// Stripping the marker before appending it again keeps repeated calls, one per answer,
		// from stacking arrows.
		if (tvOld != null && tvOld != tvNew)
			tvOld.setText(tvOld.getText().toString()
					.replace("[sortrow]", ""));
		if (tvNew != null) {
			tvNew.setText(tvNew.getText().toString()
					.replace("[sortrow]", ""));
			Drawable icon = null;
			if (sortType == DESC) {
				icon = getResources().getDrawable(R.drawable.down);
			}
			else if(sortType == ASC){
				icon = getResources().getDrawable(R.drawable.up);				
			}else
				icon = getResources().getDrawable(R.drawable.white);
			// ImageSpan draws the drawable within its bounds, so they must be set or the icon has
			// no size.
			icon.setBounds(0, 0, icon.getIntrinsicWidth(),
					icon.getIntrinsicHeight());
			SpannableString ss = new SpannableString(tvNew.getText()
					.toString() + "[sortrow]");
			ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
			// tvNew now holds the stripped text, so the span covers exactly the marker. For "现价"
			// it covers characters 2 to 11.
			ss.setSpan(span, tvNew.getText().length(), tvNew.getText()
					.length()
					+ "[sortrow]".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tvNew.setText(ss);
		}
	}

	// 设置点击监听器
	private void setSortListener() {
		tvMC.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvXJ.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvZD.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvZF.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvCJL.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvK.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvG.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvD.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvS.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvAMOUNT.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
		tvJSJ.setOnClickListener(new com.jalrovel.qh.fragment.FutureSortClickListener(this));
	}

	/**
	 * 名称，跌幅等切换
	 */
	private class FutureTabChangeListener implements OnTabChangeListener {

		@Override
		public void OnTabChanged(String title, int position) {
			tab.setSelect(position);
			switch (position) {
			case 0:// 名称
				coltype = 14;
				break;
			case 1:// 涨幅
				coltype = 6;
				break;
			case 2:// 跌幅
				coltype = 7;
				break;
			case 3:// 成交量
				coltype = 2;
				break;
			case 4:// 换手率
				coltype = 8;
				break;
			case 5:// 持仓量
				coltype = 3;
				break;
			case 6:// 结算价
				coltype = 4;
				break;
			case 7:// 开盘价
				coltype = 9;
				break;
			case 8:// 最高价
				coltype = 11;
				break;
			case 9:// 最低价
				coltype = 10;
				break;
			default:
				break;
			}
			// The data restarts at row 0, so no paging is pending and the list goes back to the top.
			updown = 0;
			listView.setSelectionFromTop(0, 0);
			startxh = 0;
			loadFutures();
		}
	}

	// 加载期货行情
	public void loadFutures() {
		StockService.getMultiCurrStockDataEx(this, (short) 27, coltype, startxh,
				(short) wantnum, (short) 1, taskViewType,
				Type.FutureAssignId);
		swipeRefreshLayout.setRefreshing(true);
		isRun = true;
	}

	/**
	 * 排序点击事件
	 */
	private class FutureSortClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rank_mc:
				coltype = 14;
				break;
			case R.id.textView3:
				coltype = 2;

				break;
			case R.id.textView4:
				coltype = 6;
				break;
			case R.id.textView5:
				coltype = 7;
				break;
			case R.id.textView6:
				coltype = 8;
				break;
			case R.id.textView7:
				coltype = 2;
				break;
			case R.id.textView8:
				coltype = 3;
				break;
			case R.id.textView9:
				coltype = 12;
				break;
			case R.id.textView10:
				coltype = 4;
				break;
			case R.id.textView11:
				coltype = 9;
				break;
			case R.id.textView12:
				coltype = 11;
				break;
			case R.id.textView13:
				coltype = 10;
				break;
			default:
				break;
			}
			if (coltype == 14) {// 如果是名称点击
				if (sortColumn == R.id.rank_mc) {
					if (sortType == 2) {
						sortType = 1;// 降1
					} else {
						sortType = 2;
					}
					tab.setSelect(0);
				} else
					sortType = 2;
				v.setTag(sortType);
			} else {
				if ((Integer) v.getTag() == 1) {
					sortType = 2;
					v.setTag(sortType);// 升2
				} else {
					sortType = 1;// 降1
					v.setTag(sortType);
				}
				sortColumn = v.getId();
				if (tab.indexOfTitle("名称") != -1)
					tab.setSelect(1);
				if (updown == 1) {
					listView.setSelectionFromTop(count + 1, firstY);
				} else if (updown == 2) {
					listView.setSelectionFromTop(firstItem - count, firstY);
				} else {
					listView.setSelectionFromTop(0, 0);
				}
				startxh = 0;
				AppContext.isUpDate = true;
				loadFutures();
			}

		}

	}

	/**
	 * The position includes the header row, so the first quote arrives as position 1. The window
	 * parameters go along so the detail screen can request the same rows.
	 */
	private class FutureItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(getActivity(), SpotPortraitActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("source", "futurefragment");
			intent.putExtra("stype", stype);
			intent.putExtra("taskid", Type.FutureAssignId);
			intent.putExtra("coltype", coltype);
			intent.putExtra("viewtype", taskViewType);
			intent.putExtra("startxh", startxh);
			intent.putExtra("tempData", (Serializable) tempDataBuf);
			intent.putExtra("domain", setDomain);
			intent.putExtra("wantnum", (short) wantnum);
			startActivity(intent);
		}

	}

	/**
	 * 期货搜索按钮事件
	 */
	class FutureSearchClickListener implements Button.OnClickListener {

		@Override
		public void onClick(View view) {
			// 搜索界面
			if (tempDataBuf != null)
				toActivity(SearchActivity.class);
			else
				Toast.makeText(getActivity(), "实时行情正在加载,请稍候", Toast.LENGTH_SHORT)
						.show();
		}
	}

	// 跳转到所在的类
	final void toActivity(Class<?> class1) {
		startActivity(new Intent(getActivity(), class1));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Inflated with no parent, so the root's layout parameters from XML are not applied.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_futures, null);
		return contentView;
	}

	// 定时刷新行情
	private class FutureRefreshTask implements Runnable {
		@Override
		public void run() {
			if (!AppContext.isStop) {
				updateFutures();
			}
		}
	}

	/**
	 * Same request as loadFutures, but it leaves the spinner and isRun untouched, so periodic
	 * refreshes stay silent.
	 */
	public void updateFutures() {
		StockService.getMultiCurrStockDataEx(this, setDomain, coltype, startxh,
				(short) wantnum, stype, taskViewType,
				Type.FutureAssignId);
	}

	/**
	 * stopTask nulls the executor, so calling it from several lifecycle methods is harmless.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopTask();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		stopTask();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopTask();
	}

	/**
	 * The spinner is turned off again in refreshUI.
	 */
	@Override
	public void onRefresh() {
		if (!isRun) {
			loadFutures();
		}
	}

	/**
	 * startTask stops any running scheduler first, so resuming while setUserVisibleHint already
	 * started one leaves only one.
	 */
	@Override
	public void onResume() {
		super.onResume();
		startTask();
	}

	/**
	 * The same loadbar layout is both header and footer, so 2 is subtracted from the counts. With
	 * 50 data rows, totalItemCount is 52 and total is 50. With firstItem 40 and 12 visible,
	 * lastItem is 50, which equals total, so the bottom has been reached.
	 */
	@Override
	public void onScroll(AbsListView view, int firstItem, int visiable,
			int totalItemCount) {
		this.total = totalItemCount - 2;// 总共
		this.firstItem = firstItem;// 第一个可见的
		this.lastItem = firstItem + visiable - 2;// 最后一个可见的
		this.visiable = visiable;// 每屏可见数
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		btn_search = (Button) view.findViewById(R.id.btn_search);
		rLayout = (RelativeLayout) view.findViewById(R.id.head_flan);
		rLayout.setFocusable(true);
		rLayout.setClickable(true);
		rLayout.setBackgroundColor(0xFF000000);
		rLayout.setOnTouchListener(new FutureTouchListener(this));
		// 刷新控件
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(this);// 刷新监听事件，在这个方法中加载刷新内容
		swipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light, android.R.color.transparent,
				android.R.color.holo_blue_light, android.R.color.transparent);
		load = (LinearLayout) view.findViewById(R.id.load);

		parentLayout = (LinearLayout) LinearLayout.inflate(getActivity(),
				R.layout.loadbar, null);
		load_tv = (TextView) parentLayout.findViewById(R.id.load_tv);// 在listview最上和最下显示的加载提示
		load_bar = (ProgressBar) parentLayout.findViewById(R.id.load_bar);
		load_tv.setVisibility(View.GONE);
		load_bar.setVisibility(View.GONE);
		listView = (MyListView) view.findViewById(R.id.listView1_flan);
		// Header and footer are added before setAdapter, which older list views require.
		listView.addFooterView(parentLayout);
		listView.addHeaderView(parentLayout);
		listView.setOnTouchListener(new FutureTouchListener(this));
		listView.setCacheColorHint(0);// 禁用滑动时的黑屏
		listView.setOnScrollListener(this);
		adapter = new FurtherRankAdapter(getActivity(),
				R.layout.list_item_furtherrank, hqinfo, rLayout);
		listView.setAdapter(adapter);
		adapter.setListView(listView);
		listView.setOnItemClickListener(new com.jalrovel.qh.fragment.FutureItemClickListener(this));

		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("行情");

		// 初始化表头
		tvMC = (TextView) view.findViewById(R.id.rank_mc);
		tvXJ = (TextView) view.findViewById(R.id.textView3);
		tvZF = (TextView) view.findViewById(R.id.textView4);
		tvZD = (TextView) view.findViewById(R.id.textView5);
		tvCJL = (TextView) view.findViewById(R.id.textView6);
		tvAMOUNT = (TextView) view.findViewById(R.id.textView7);// 成交额
		tvCCL = (TextView) view.findViewById(R.id.textView8);
		tvCC = (TextView) view.findViewById(R.id.textView9);
		tvJSJ = (TextView) view.findViewById(R.id.textView10);
		tvK = (TextView) view.findViewById(R.id.textView11);
		tvG = (TextView) view.findViewById(R.id.textView12);
		tvD = (TextView) view.findViewById(R.id.textView13);
		tvS = (TextView) view.findViewById(R.id.textView14);
		setSortListener();

		tab = (SlideNaviBarNew) view.findViewById(R.id.futures_tab);
		String[] tabTitle = this.getResources().getStringArray(R.array.wh_main);
		tab.initTab(tabTitle);
		tab.setOnTabChangeListener(new FutureTabChangeListener());
		setSortListener();
		btn_search.setBackgroundResource(R.drawable.btn_search_selector);
		btn_search.setOnClickListener(new FutureSearchClickListener());

	}

	/**
	 * Only answers with keyid 2 and task 4203 carry quotes, in values[2]; keyid 10000 signals a
	 * timeout. isRun is cleared before the activity check, so a late answer still re-enables
	 * manual refresh.
	 */
	@Override
	public void refreshUI(Object... values) {

		isRun = false;
		// An answer can arrive after the fragment is detached or its activity is finishing; the
		// views are then left alone.
		if(getActivity() != null && !getActivity().isFinishing()) {
			swipeRefreshLayout.setRefreshing(false);
			int keyid = (Integer) values[0];
			if (keyid == 2) {
				short taskId = (Short) values[1];
				if (taskId == 4203) {

					sim_hqinfo[] hsup = (sim_hqinfo[]) values[2];

					// 取出有效数据并填充合约名称
					int i = 0;
					// Counts leading rows up to wantnum, stopping at the first blank code. Each
					// row is named from StockDataManager, decoded as GBK, or falls back to its raw
					// code. If 37 of 50 slots are filled, tempDataBuf gets 37 rows and hasMore
					// becomes false.
					for (sim_hqinfo temp : hsup) {
						if (i == wantnum
								|| new String(temp.code).trim().length() == 0)
							break;
						mSimcodeinfo = stockData.findCodeByString(
								temp.setcode, new String(temp.code));
						try {
							if (mSimcodeinfo != null)
								temp.codeName = new String(
										mSimcodeinfo.Name, "GBK");
							else
								temp.codeName = new String(
										temp.code);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						i++;
					}
					tempDataBuf = new sim_hqinfo[i];
					for (int j = 0; j < tempDataBuf.length; j++)
						tempDataBuf[j] = hsup[j];

					load.setVisibility(View.GONE);
					load_bar.setVisibility(View.GONE);
					load_tv.setVisibility(View.GONE);
					// 如果所有的数据长度都等于wantnum
					if (tempDataBuf.length == wantnum) {
						hasMore = true;
						adapter.setDate(tempDataBuf);
						// Moving back 30 rows puts the previous top row at list position count+1 =
						// 31, which counts the header. Moving forward from firstItem 40 puts it at
						// 10.
						if (startxh != 0) {
							if (updown == 1) {
								listView.setSelectionFromTop(count + 1, firstY);
							} else if (updown == 2) {
								listView.setSelectionFromTop(firstItem - count,
										firstY);
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							adapter.notifyDataSetChanged();
						}
					} else if (tempDataBuf.length > 0
							&& tempDataBuf.length < wantnum) {
						hasMore = false;
						// visiable 2 means only the header and footer are visible. Otherwise, with
						// wantnum 50, count 30 and 12 visible, a page of more than 31 rows jumps
						// to position 31.
						if (tempDataBuf.length > visiable) {
							if (visiable == 2) {
								adapter.setDate(tempDataBuf);
								adapter.notifyDataSetChanged();
							}
							else if (tempDataBuf.length > wantnum - count - 1
									+ visiable) {
								adapter.setDate(tempDataBuf);
								adapter.notifyDataSetChanged();
								listView.setSelectionFromTop(count + 1, firstY);
							} else {
								adapter.setDate(tempDataBuf);
								adapter.notifyDataSetChanged();
							}
						} else {
							if (startxh > 0) {
								// A short page that does not fill the screen steps back by wantnum
								// minus the visible rows and asks again; with 50 and 10 visible
								// that is 40 rows back, never before row 0.
								startxh = (short) ((startxh - (wantnum - visiable)) > 0 ? (startxh - (wantnum - visiable))
										: 0);
								// This re-request is sent with assign id 1008 and marks the step
								// as updown 2.
								StockService
										.getMultiCurrStockDataEx(this,
												setDomain, coltype, startxh,
												(short) wantnum, stype,
												taskViewType,
												(short) 1008);
								updown = 2;
							} else {
								// The whole list fits on the screen: show it as it is.
								adapter.setDate(tempDataBuf);
								adapter.notifyDataSetChanged();
							}
						}
					}
					// Paging is re-enabled after every quote answer, even an empty one.
					isBack = true;
					setSortRow(sortColumn, lastColumn,sortType);
					// 填充temp_hqinfo_map
					for(int i1=0;i1<tempDataBuf.length;i1++){
						sim_hqinfo hqinfo=new sim_hqinfo();
						hqinfo.Now=tempDataBuf[i1].Now;
						hqinfo.codeName=tempDataBuf[i1].codeName;
						temp_hqinfo_map.put(hqinfo.codeName, hqinfo);
					}
				}
			} else if (keyid == 10000) {
				// The timeout toast shows at most once, because isPromote is never cleared in this
				// class.
				if (!isPromote) {
					UIHelper.showCustomToast(getActivity(), "行情数据请求超时",
							R.drawable.icon_warning);
					isPromote = true;
				}
			}
		}
	}

	/**
	 * 是否加载新数据：当不可见的时候就无需进行后台获取数据跟更新界面了
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before the view exists, hence the null check; the scheduler starts
		// either way.
		if (isVisibleToUser) {
			if (swipeRefreshLayout != null)
				loadFutures();
			startTask();
		} else {
			stopTask();
		}
	}

	/**
	 * 启动获取数据的任务
	 */
	public void startTask() {
		stopTask();
		// 启动请求数据线程
		mScheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		mScheduledExecutorService.scheduleAtFixedRate(
				new FutureRefreshTask(), 6L, 6, TimeUnit.SECONDS);
	}
	
	/**
	 * 关闭获取数据的任务
	 */
	public void stopTask() {
		if (mScheduledExecutorService != null) {
			mScheduledExecutorService.shutdownNow();
			mScheduledExecutorService = null;
		}
	}


	// 判断是否提过超时提示
	private boolean isPromote;
	Handler handler = new FutureHandler(this);


}
