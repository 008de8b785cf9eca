/*
 * Shows a scrollable, sortable ranking of quotes in a ListView, fetched from StockService in
 * windows of wantnum rows starting at row startxh. onCreate wires the views, registers a broadcast
 * receiver and sends the first request through loadFund; replies come back through refreshUI,
 * which fills in names from StockDataManager, hands the rows to RankAdapter and restores the
 * scroll position. Scrolling to either end shifts startxh by count and requests a new window,
 * while isBack blocks further requests until a reply arrives. startTask and stopTask run a
 * periodic FundPingRunnable on its own thread, and onDestroy stops it and unregisters the
 * receiver.
 */
package com.jalrovel.qh.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.RankAdapter;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.UIHelper;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FundActivity extends BaseActivity implements AbsListView.OnScrollListener,
		UIListener {

	/**
	 * Holds the most recently created instance; it is assigned in onCreate and never cleared in
	 * this class.
	 */
	public static FundActivity sActivity;

	ListView listView; // 列表控件
	RelativeLayout rLayout; // 排序Bar

	sim_hqinfo hqinfo[];
	/**
	 * Trimmed copy of the last reply, at most wantnum entries; its length tells refreshUI how full
	 * the page was.
	 */
	sim_hqinfo tempDataBuf[];

	ScheduledExecutorService mScheduledExecutorService;

	private LinearLayout load;
	private ProgressBar load_bar;
	private TextView load_tv;
	private RankAdapter adapter;
	private LinearLayout parentLayout;

	private StockDataManager stockData = new StockDataManager(); // 代码数据
	private sim_codeinfo mSimcodeinfo;

	String mCategoryval;

	/**
	 * sortColumn and lastColumn are header view ids handed to setSortRow to move the arrow icon;
	 * sortType picks which arrow is drawn.
	 */
	int sortColumn = R.id.textView5;// 排序的行
	int lastColumn = 0;// 上一个排序的行
	int sortType = DESC;// 升/降序
	short coltype = 14; 
	short stype = 1; //  排序
	short setDomain = 9;


	private int firstY = 0;

	/**
	 * Rows the window moves per scroll; with wantnum 50, the windows at startxh 0 and 30 overlap
	 * by 20 rows (30 to 49).
	 */
	private int count = 30;
	private int total;
	private int visiable = 0; // 当前可见条数
	private int firstItem;
	private int lastItem;

	int updown = 0; // 上拉(1)下拉(2)刷新
	/**
	 * isBack is false while a page request is in flight and is set back to true by refreshUI;
	 * hasMore turns false on a short reply, which stops downward paging.
	 */
	private boolean isBack = true;
	private boolean hasMore = true;

	int toobarheight = 0;

	short startxh = 0;

	int wantnum = 50;

	private static final short DESC = 1;// 降序
	private static final short ASC = 2;// 升序

	private TextView tvMC; // 名称
	private TextView tvXJ; // 最新
	private TextView tvZD; // 涨跌
	private TextView tvZDF; // 涨跌幅
	private TextView tvK;
	private TextView tvG;
	private TextView tvCJL; // 成交量
	private TextView tvD;
	private TextView tvS;
	private TextView tvLP;
	private TextView tvWP; // 外盘

	int taskViewType = 0;

	Handler handler = new FundUpdateHandler(this);

	/**
	 * Sends the initial request only once; isFirst starts true and is cleared right after, so
	 * later calls do nothing.
	 */
	public void loadFund() {
		if (isFirst) {
			StockService.getMultiCurrStockDataEx(FundActivity.this, (short) 9,
					coltype, startxh, (short) wantnum, (short) 1, taskViewType,
					Type.FundAssignId);
			isFirst = false;
		}
	}

	/**
	 * Keeps the timeout toast to at most one showing for this activity's life.
	 */
	private boolean isPromote = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UIHelper.activities.add(this);

		setContentView(R.layout.activity_fund);
		// startxh是表示从几号拿数据
		// wantnum是拿多少个数据
		this.setTitle(R.string.home_fund);
		sActivity = this;

		rLayout = (RelativeLayout) findViewById(R.id.head_flan);
		rLayout.setFocusable(true);
		rLayout.setClickable(true);
		rLayout.setBackgroundColor(Color.BLACK);
		rLayout.setOnTouchListener(new FundTouchListener(this));

		load = (LinearLayout) findViewById(R.id.load);

		parentLayout = (LinearLayout) LinearLayout.inflate(this,
				R.layout.loadbar, null);
		load_tv = (TextView) parentLayout.findViewById(R.id.load_tv);
		load_bar = (ProgressBar) parentLayout.findViewById(R.id.load_bar);
		load_tv.setVisibility(View.GONE);
		load_bar.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.listView1_flan);
		// The same loadbar view is added as header and footer, so the list holds two rows more
		// than the adapter; onScroll subtracts 2 for this.
		listView.addFooterView(parentLayout);
		listView.addHeaderView(parentLayout);

		listView.setOnTouchListener(new FundTouchListener(this));
		listView.setCacheColorHint(0);
		listView.setOnScrollListener(this);

		adapter = new RankAdapter(this, R.layout.list_item_rank, hqinfo,
				rLayout);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FundItemClickListener(this));// 设置列表单击事件

		tvMC = (TextView) findViewById(R.id.rank_mc);
		tvXJ = (TextView) findViewById(R.id.textView3);
		tvZD = (TextView) findViewById(R.id.textView4);
		tvZDF = (TextView) findViewById(R.id.textView5);
		tvCJL = (TextView) findViewById(R.id.textView6);
		tvK = (TextView) findViewById(R.id.textView7);
		tvG = (TextView) findViewById(R.id.textView8);
		tvD = (TextView) findViewById(R.id.textView9);
		tvS = (TextView) findViewById(R.id.textView10);
		tvLP = (TextView) findViewById(R.id.textView11);
		tvWP = (TextView) findViewById(R.id.textView12);

		// The header TextViews must be looked up above first, since setSortListener attaches
		// listeners to them.
		setSortListener();
		registTask();
		loadFund();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the timer and unregisters the receiver registered in onCreate; the two calls pair
		// with startTask and registTask.
		stopTask();
		unregistTask();
	}

	private void setSortListener() {
		tvMC.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvXJ.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvZD.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvZDF.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvCJL.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvK.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvG.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvD.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvS.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvLP.setOnClickListener(new FundSortClickListener(FundActivity.this));
		tvWP.setOnClickListener(new FundSortClickListener(FundActivity.this));
	}

	/**
	 * Moves the sort arrow from the header with id ll to the one with id nID. A header's text may
	 * end with the 9-character marker "[sortrow]", over which an ImageSpan draws the arrow; the
	 * marker is stripped from the old header and re-appended to the new one. The arrow comes from
	 * the field sortType (down for DESC, up for ASC, otherwise white), not from fl.
	 */
	private void setSortRow(int nID, int ll, int fl) {
		Drawable drawable;
		int lastTextID = 0;
		int textID = 0;
		switch (ll) {
		case R.id.rank_mc:
			lastTextID = R.id.rank_mc;
			break;
		case R.id.textView3:
			lastTextID = R.id.textView3;
			break;
		case R.id.textView4:
			lastTextID = R.id.textView4;
			break;
		case R.id.textView5:
			lastTextID = R.id.textView5;
			break;
		case R.id.textView6:
			lastTextID = R.id.textView6;
			break;
		case R.id.textView7:
			lastTextID = R.id.textView7;
			break;
		case R.id.textView8:
			lastTextID = R.id.textView8;
			break;
		case R.id.textView9:
			lastTextID = R.id.textView9;
			break;
		case R.id.textView10:
			lastTextID = R.id.textView10;
			break;
		case R.id.textView11:
			lastTextID = R.id.textView11;
			break;
		case R.id.textView12:
			lastTextID = R.id.textView12;
			break;
		}
		switch (nID) {
		case R.id.rank_mc:
			textID = R.id.rank_mc;
			break;
		case R.id.textView3:
			textID = R.id.textView3;
			break;
		case R.id.textView4:
			textID = R.id.textView4;
			break;
		case R.id.textView5:
			textID = R.id.textView5;
			break;
		case R.id.textView6:
			textID = R.id.textView6;
			break;
		case R.id.textView7:
			textID = R.id.textView7;
			break;
		case R.id.textView8:
			textID = R.id.textView8;
			break;
		case R.id.textView9:
			textID = R.id.textView9;
			break;
		case R.id.textView10:
			textID = R.id.textView10;
			break;
		case R.id.textView11:
			textID = R.id.textView11;
			break;
		case R.id.textView12:
			textID = R.id.textView12;
			break;
		}

		// An id outside the eleven headers leaves the view null, and the matching step below is
		// skipped.
		TextView oldView = null;
		switch (lastTextID) {
		case R.id.textView3:
			oldView = tvXJ;
			break;
		case R.id.textView4:
			oldView = tvZD;
			break;
		case R.id.textView5:
			oldView = tvZDF;
			break;
		case R.id.textView6:
			oldView = tvCJL;
			break;
		case R.id.textView7:
			oldView = tvK;
			break;
		case R.id.textView8:
			oldView = tvG;
			break;
		case R.id.textView9:
			oldView = tvD;
			break;
		case R.id.rank_mc:
			oldView = tvMC;
			break;
		case R.id.textView10:
			oldView = tvS;
			break;
		case R.id.textView11:
			oldView = tvLP;
			break;
		case R.id.textView12:
			oldView = tvWP;
			break;
		}

		TextView textView = null;
		switch (textID) {
		case R.id.textView3:
			textView = tvXJ;
			break;
		case R.id.textView4:
			textView = tvZD;
			break;
		case R.id.textView5:
			textView = tvZDF;
			break;
		case R.id.textView6:
			textView = tvCJL;
			break;
		case R.id.textView7:
			textView = tvK;
			break;
		case R.id.textView8:
			textView = tvG;
			break;
		case R.id.textView9:
			textView = tvD;
			break;
		case R.id.rank_mc:
			textView = tvMC;
			break;
		case R.id.textView10:
			textView = tvS;
			break;
		case R.id.textView11:
			textView = tvLP;
			break;
		case R.id.textView12:
			textView = tvWP;
			break;
		}

		// When old and new are the same view, the new-view step below strips the marker itself.
		if (oldView != null && oldView != textView) {
			String old = oldView.getText().toString().replace("[sortrow]", "");
			oldView.setText(old);
		}

		if (textView != null) {
			String title = textView.getText().toString();
			title = title.replace("[sortrow]", "");
			textView.setText(title);
			if (sortType == DESC) {
				drawable = getResources().getDrawable(R.drawable.down);
			} else if (sortType == ASC) {
				drawable = getResources().getDrawable(R.drawable.up);
			} else {
				drawable = getResources().getDrawable(R.drawable.white);
			}
			// The span draws the drawable within its bounds, so they are set to its intrinsic
			// size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());

			title = textView.getText().toString() + "[sortrow]";
			SpannableString spannableString = new SpannableString(title);
			// Example: after stripping, the header text "涨跌幅" has length 3, so the span covers
			// characters 3 to 12, exactly the appended "[sortrow]".
			spannableString.setSpan(new ImageSpan(drawable,
					ImageSpan.ALIGN_BASELINE), textView.getText().length(),
					textView.getText().length() + 9,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			textView.setText(spannableString);
		}
	}

	/**
	 * Listens for the "com.jalrovel.qh.hg.change" broadcast, handled by FundChangeReceiver; it
	 * must be paired with unregistTask in onDestroy.
	 */
	private void registTask() {
		IntentFilter intentFilter = new IntentFilter(
				"com.jalrovel.qh.hg.change");
		registerReceiver(taskBroadcastReceiver, intentFilter);
	}

	private void unregistTask() {
		unregisterReceiver(taskBroadcastReceiver);
	}

	/**
	 * Field initializers run before onCreate, so loadFund sees true on its first call even though
	 * the field is declared further down.
	 */
	private boolean isFirst = true;

	private BroadcastReceiver taskBroadcastReceiver = new FundChangeReceiver(FundActivity.this);

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: header, 50 rows and footer give totalItemCount 52, so total is 50; when
		// scrolled to the bottom, firstVisibleItem plus visibleItemCount is 52, so lastItem also
		// equals 50 and the two match.
		total = totalItemCount - 2;
		visiable = visibleItemCount;
		firstItem = firstVisibleItem;
		lastItem = firstItem + visibleItemCount - 2;
	}

	/**
	 * Acts only while no request is in flight. At the bottom it moves startxh forward by count;
	 * near the top (first item 0 or 1) it moves it back by count, clamped at 0, so 30 and 20 both
	 * become 0.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isBack) {
			if (this.startxh != 0 && lastItem != total) {
				load_bar.setVisibility(View.VISIBLE);
				load_tv.setVisibility(View.VISIBLE);
			}
			if (total == lastItem) { // 下拉
				if (hasMore) {
					startxh += count;
					StockService.getMultiCurrStockDataEx(this, this.setDomain,
							this.coltype, startxh, (short) wantnum, this.stype,
							this.taskViewType,
							Type.FundAssignId);

					// The first child's top offset is kept so refreshUI can put the list back at
					// the same pixel position once the new window arrives.
					firstY = listView.getChildAt(0).getTop();
					updown = 2;
					isBack = false;
				} else {
					load_bar.setVisibility(View.GONE);
					load_tv.setVisibility(View.GONE);
					updown = 2;
				}
			} else if (1 == firstItem || firstItem == 0) { // 上拉
				if (this.startxh != 0) {
					startxh = (short) ((startxh - count) > 0 ? (startxh - count)
							: 0);
					StockService.getMultiCurrStockDataEx(this, this.setDomain,
							this.coltype, startxh, (short) wantnum, this.stype,
							this.taskViewType,
							Type.FundAssignId);

					firstY = listView.getChildAt(1).getTop();
					updown = 1;
					isBack = false;
				} else {
					load_bar.setVisibility(View.GONE);
					load_tv.setVisibility(View.GONE);
					updown = 1;
				}
			}
		}
	}

	@Override
	public void refreshUI(Object... obj) {

		// Replies can arrive after finish(), and touching views is then skipped.
		if (isFinishing())
			return;

		// obj[0] is the event code: 10000 shows the timeout toast, and 2 carries a reply whose
		// sub-code is obj[1] and whose rows are obj[2]; other codes are ignored.
		int event = (Integer) obj[0];

		switch (event) {
		case 10000:
			if (!isPromote) {
				UIHelper.showCustomToast(FundActivity.this, "行情数据请求超时", R.drawable.icon_warning);
				isPromote = true;
			}
			break;
		case 2: {
			short downorup = (Short) obj[1];
			switch (downorup) {
			case 4203: {
				sim_hqinfo[] tempData = (sim_hqinfo[]) obj[2]; // 获取行情数据
				int num = 0;
				// Stops at wantnum entries or at the first entry with a blank code, so num counts
				// only the leading usable rows. Each name comes from the local code table decoded
				// as GBK, falling back to the raw code bytes.
				for (sim_hqinfo sim_hqinfo : tempData) {
					if (num == wantnum){
						break;	
					}
					String scode = new String(sim_hqinfo.code).trim();
					if (scode.length() == 0) {
						break;
					}
					short codedomain = sim_hqinfo.setcode;
					mSimcodeinfo = stockData.findCodeByString(codedomain,
							new String(sim_hqinfo.code));
					try {
						if (mSimcodeinfo != null)
							sim_hqinfo.codeName = new String(mSimcodeinfo.Name,
									"GBK");
						else
							sim_hqinfo.codeName = new String(sim_hqinfo.code);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					num++;
				}

				this.tempDataBuf = new sim_hqinfo[num];
				for (int i = 0; i < num; i++)
					tempDataBuf[i] = tempData[i];

				listView.setVisibility(View.VISIBLE);
				load.setVisibility(View.GONE);
				load_bar.setVisibility(View.GONE);
				load_tv.setVisibility(View.GONE);

				// A full page means more rows may follow. After paging up, position 3 + count - 2
				// = 31 goes to firstY because the rows seen before moved count places lower; after
				// paging down, firstItem - count is used, so 40 becomes 10.
				if (tempDataBuf.length == wantnum) {
					hasMore = true;
					adapter.setDate(tempDataBuf);
					if (startxh != 0) {
						if (updown == 1) {
							listView.setSelectionFromTop(3 + count - 2,
									firstY);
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
					if (tempDataBuf.length > visiable) { // 如果数据大于屏幕内的数据
						if (tempDataBuf.length > (wantnum - count - 1 + visiable)) {
							adapter.setDate(tempDataBuf);
							adapter.notifyDataSetChanged();
							listView.setSelectionFromTop(3 + count - 2, firstY);
						} else {
							adapter.setDate(tempDataBuf);
							adapter.notifyDataSetChanged();
						}
					} else {
						// Too few rows to fill the screen away from the start, so the window moves
						// back by wantnum - visiable and is re-requested; startxh 60 with 10
						// visible becomes 20. An empty reply matches neither branch and only hides
						// the loading views.
						if (startxh > 0) {
							startxh = (short) ((startxh - (wantnum - visiable)) > 0 ? (startxh - (wantnum - visiable))
									: 0);
							StockService
									.getMultiCurrStockDataEx(this,
											this.setDomain, this.coltype,
											startxh, (short) wantnum,
											this.stype, this.taskViewType,
											(short) 1008);
							updown = 2;
						} else {
							// The whole list fits on the screen: show it as it is.
							adapter.setDate(tempDataBuf);
							adapter.notifyDataSetChanged();
						}
					}
				}
				// Reopens paging for onScrollStateChanged and applies the sort arrow to the
				// current header again.
				isBack = true;
				setSortRow(sortColumn, lastColumn, sortType);
			}

				break;
			default:
				break;
			}
		}

			break;

		default:
			break;
		}
	}

	/**
	 * Stopping first leaves only one scheduler at a time; FundPingRunnable then runs every 6
	 * seconds after a 6-second delay on the scheduler's thread, not the UI thread.
	 */
	public void startTask() {
		stopTask(); // 先停再开
		Log.i("tag", "开始启动定时刷新任务。。。。。。。。。。。。。。。。。。。");
		mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		mScheduledExecutorService.scheduleAtFixedRate(new FundPingRunnable(FundActivity.this),
				6, 6, TimeUnit.SECONDS);
	}

	/**
	 * shutdownNow interrupts a running tick and drops pending ones; setting null marks the timer
	 * as stopped, so a second call does nothing.
	 */
	public void stopTask() {
		if (mScheduledExecutorService != null) {
			mScheduledExecutorService.shutdownNow();
			mScheduledExecutorService = null;
		}
	}

	/**
	 * Re-requests the current window with the same startxh and sort settings without moving it;
	 * the reply comes back through refreshUI like any page.
	 */
	public void updateFund(){
		StockService.getMultiCurrStockDataEx(this, (short) 9,
				this.coltype, this.startxh, (short) wantnum, this.stype,
				this.taskViewType,
				Type.FundAssignId);
	}
}
