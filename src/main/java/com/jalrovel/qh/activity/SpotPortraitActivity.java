/*
 * Shows a portrait quote screen for one instrument: a header with name, price and change, an
 * embedded chart view, chart-period tabs, a pager of news and F10 pages, and a button that adds
 * the instrument to or removes it from the watchlist. onCreate reads the code and market from the
 * intent, opens SpotLandActivity when the screen is not in portrait, builds the views and picks
 * the price precision. onStart sends the first quote request, and onResume starts a six-second
 * polling executor that onPause and onDestroy stop. Service results come back through refreshUI,
 * which sends chart packets and events to the EComView and writes quote packets into the header.
 */
package com.jalrovel.qh.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.config.ConfigManager;
import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.pagerviews.PagerViewF10New;
import com.jalrovel.qh.pagerviews.PagerViewNews;
import com.jalrovel.qh.pagerviews.PagerViewStock;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.EComView;
import com.jalrovel.qh.stock.StockConfig;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.Log;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.AnimationTab;
import com.jalrovel.qh.views.AnimationTabHost;
import com.jalrovel.qh.views.AnimationTabWidget;
import com.jalrovel.qh.views.ComTitleSView;
import com.jalrovel.qh.views.FullDialogTips;
import com.jalrovel.qh.views.IPagerView;
import com.jalrovel.qh.views.ScrollerTabLayout;
import com.jalrovel.qh.views.pmc.PopupMenuCompat;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own touch listener for the two scrolling table headers and as the UIListener that
 * StockService calls back with data.
 */
public class SpotPortraitActivity extends BaseActivity
		implements View.OnTouchListener, UIListener {

	// 触摸监听
	private GestureDetector mGesture = null;
	/**
	 * Change percentages always use two decimals; dfprice is replaced in onCreate to match the
	 * instrument's precision.
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");// 设置保留位数
	private DecimalFormat dfprice = new DecimalFormat("#0.0000");
	// 股票数据管理类
	StockDataManager stockData = new StockDataManager();
	// 图表控件
	EComView mEComView;

	private TextView tv_name, tv_code, tv_price, tv_zhangfu;
	// 刷新UI任务类型
	int taskViewType = 0;
	// Handler
	Handler handler;

	Button btn_macd;
	// 浏览股票--运行代码
	String code = "600812";
	// 初始化代码类型
	short setcode = -1;

	int mCurPad = 0;
	int stockIndex = 0;

	sim_codeinfo mSimcodeinfo;

	private sim_hqinfo mtemp_Hq = new sim_hqinfo();
	/**
	 * When false, the next showPopupTimeMenu call only sets it back to true instead of opening the
	 * menu; onCreate clears it when restoring the third or later period tab.
	 */
	private boolean isFirstShow = true;

	// 副图类型
	private short lastZb = 19;

	/**
	 * Once set, later timeouts raise no toast; only the timeout branch of refreshUI sets it, and
	 * nothing shown resets it.
	 */
	private boolean isPromote = false;

	private GestureDetector.OnGestureListener mOnGestureListener = new SpotPortraitGestureListener(
			this);

	// ScrollView
	ScrollView friendlyScrollView;
	// 表格title
	private ScrollerTabLayout stockNameLayout, stockNumLayout;

	// 顶端标题
	private ComTitleSView comTitleSView;
	private AnimationTab animationTab;

	private AnimationTabHost animationTabHost2;

	// 收藏
	private SelfDatabaseHelper selfDatabaseHelper;

	Button rightBtn;

	// 手势
	private GestureDetector mDetector = new GestureDetector(mOnGestureListener);
	private static final float FLING_DEGREE_TAN_MAX = 0.577f;
	Intent intent;
	Object codeObject;
	private ImageView tipsImageView;
	private String codeName;
	private byte[] bZst = null, bFxt = null;
	PagerViewF10New f10view;
	PagerViewNews ybview;
	PagerViewNews zxview;
	ScheduledExecutorService mScheduledExecutorService;

	private final int ZBINDEX = 6046, PERIOD = 6025;

	/**
	 * The handler is built in the constructor, so it exists before onCreate runs.
	 */
	public SpotPortraitActivity() {
		handler = new SpotPortraitHandler(this);
	}

	/**
	 * Toggles watchlist membership by the stored status: with no row, a row with status 5 is
	 * inserted; status 2 or 4 is updated to 5; any other status is updated to 4. Each branch
	 * updates the right button's label and icon and shows a toast, and an "optional" broadcast is
	 * sent in every case.
	 */
	void addAndDelete() {
		SelfSec sec = selfDatabaseHelper.isSelfSecExist(setcode, code);
		if (sec == null) {
			selfDatabaseHelper.insterSelfSec(setcode, (short) 5, code);
			rightBtn = comTitleSView.getRightButton();
			rightBtn.setText(R.string.title_delete_optional);
			// 设置选中外观
			Drawable leftDrawable = getResources()
						.getDrawable(R.drawable.title_optional_selector);
			rightBtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
			UIHelper.showToast(getBaseContext(), R.string.toast_add_optional);
		} else {
			// Statuses 2 and 4 count as removed here, so the entry is brought back with status 5
			// rather than inserted again.
			if (sec.getStatus() == 2 || sec.getStatus() == 4) {
				// 添加代码
				selfDatabaseHelper.updateSelfSec((short) 5, sec);

				rightBtn = comTitleSView.getRightButton();

				rightBtn.setText(R.string.title_delete_optional);
				// 设置选中外观
				Drawable leftDrawable = getResources()
							.getDrawable(R.drawable.tab_optional_selector);
				rightBtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
				UIHelper.showToast(getBaseContext(), R.string.toast_add_optional);
			} else {
				// Any other existing status counts as present, so the entry is marked 4 and the
				// button goes back to the add label.
				selfDatabaseHelper.updateSelfSec((short) 4, sec);

				rightBtn = comTitleSView.getRightButton();

				rightBtn.setText(R.string.title_add_optional);
				// 设置未选中外观
				Drawable leftDrawable = getResources()
							.getDrawable(R.drawable.tab_optional_selector);
				rightBtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
				UIHelper.showToast(getBaseContext(), R.string.toast_delete_optional);
			}
		}
		// 广播自选变化
		sendBroadcast(new Intent("optional"));
	}

	/**
	 * Maps a popup menu item to a ZBINDEX command on the chart with two arguments; an item id not
	 * listed sends no command.
	 */
	void doChangeZb(int itemId) {
		switch (itemId) {
		case R.id.menu_vol:
			mEComView.dispatchCommand(ZBINDEX, 19, 0);
			break;
		case R.id.menu_macd:
			mEComView.dispatchCommand(ZBINDEX, 0, 0);
			break;
		case R.id.menu_kdj:
			mEComView.dispatchCommand(ZBINDEX, 14, 0);
			break;
		case R.id.menu_rsi:
			mEComView.dispatchCommand(ZBINDEX, 11, 10);
			break;
		case R.id.menu_psy:
			mEComView.dispatchCommand(ZBINDEX, 18, 13);
			break;
		case R.id.menu_cci:
			mEComView.dispatchCommand(ZBINDEX, 15, 15);
			break;
		}
	}

	/**
	 * Attaches the chart view to the stock_layout frame and gives it the scroll view as its
	 * parent, so chart gestures can work with page scrolling.
	 */
	private void setTab() {

		FrameLayout fl = (FrameLayout) findViewById(R.id.stock_layout);
		mEComView.setmParentView(friendlyScrollView);
		fl.addView(mEComView);
		mEComView.setVisibility(View.VISIBLE);

		String[] navigation = getResources().getStringArray(
				R.array.stock_zs_tick);
		animationTab.initTab(navigation);

		animationTab.setOnTabChangeListener(new SpotPortraitTabChangeListener(this));
	}

	/**
	 * Picks the value handed to SpotPortraitF10PageListener from the market code: market 3 gives
	 * 4, market 7 gives 2, and any other market, including the default -1, gives 3.
	 */
	private void setTab2() {
		// 根据数据接口走
		switch (setcode) {
		case 3:
			setXhTab(4);
			break;
		case 7:
			setXhTab(2);
			break;

		default:
			setXhTab(3);
			break;
		}
	}

	/**
	 * Builds the news pager: a news page keyed by the first three characters of the code, then the
	 * F10 page, then, only for six-character codes, a second news page keyed by the last three
	 * characters.
	 */
	private void setXhTab(int indx) {
		List<IPagerView> mListOfPageViews = new ArrayList<IPagerView>();

		// substring(0, 3) throws for a code shorter than three characters; for "600812" the key is
		// "600".
		String icode = code.substring(0, 3);
		zxview = new PagerViewNews(this);
		zxview.setup(
				"http://info.example:8081/jhzx_web/finance/financialZx!getZxxxByLb.action?ps=20&ic="
						+ icode + "&pn=1", icode + "资讯", friendlyScrollView);
		mListOfPageViews.add(zxview);
		// 第二页为F10，由SpotPortraitF10PageListener在切到该页时加载
		f10view = new PagerViewF10New(this, null);
		mListOfPageViews.add(f10view);

		// For "600812" the second key is "812"; codes of any other length get only two pages.
		if (code.length() == 6) {
			String icode2 = code.substring(3);

			ybview = new PagerViewNews(this);
			ybview.setup(
					"http://info.example:8081/jhzx_web/finance/financialZx!getZxxxByLb.action?ps=20&ic="
							+ icode2 + "&pn=1", icode2 + "资讯",
					friendlyScrollView);
			mListOfPageViews.add(ybview);
		}

		animationTabHost2.setPageView(mListOfPageViews);
		animationTabHost2
				.setOnPageChnageListener(new SpotPortraitF10PageListener(this, indx));
		Log.i("tag", "更新资讯信息...................");
		// 滑动到顶端
		friendlyScrollView.post(new SpotPortraitScrollTopTask(this));
	}

	/**
	 * Builds an index layout with one news page and two stock pages named 策略 and 资金, loading the
	 * news page right away.
	 */
	private void setZhishuTab() {

		List<IPagerView> mListOfPageViews = new ArrayList<IPagerView>();

		zxview = new PagerViewNews(this);
		zxview.setup("http://app.upchina.com/information/page/nld.php?id=CJ0101", "资讯",
				friendlyScrollView);
		mListOfPageViews.add(zxview);


		PagerViewStock stockview =new PagerViewStock(this);
		stockview.setPagerName("策略");

		mListOfPageViews.add(stockview);

		stockview =new PagerViewStock(this);
		stockview.setPagerName("资金");

		mListOfPageViews.add(stockview);

		animationTabHost2.setPageView(mListOfPageViews);
		animationTabHost2.setOnPageChnageListener(new SpotPortraitZxPageListener(this));

		// This layout loads its first page directly, while setXhTab leaves loading to its page
		// listener.
		zxview.loadData();
		zxview.invalidate();

		Log.i("tag", "更新资讯信息...................");
	}

	/**
	 * 声明MACD菜单
	 * @param v
	 */
	void showPopupMenuMACD(View v) {
		MacdMenuItemClickListener popupMenuListener = new MacdMenuItemClickListener(this);
		MacdMenuDismissListener popupDismissListener = new MacdMenuDismissListener(this);
		PopupMenuCompat popup = new PopupMenuCompat(this, v);
		popup.setOnMenuItemClickListener(popupMenuListener);
		popup.setOnDismissListener(popupDismissListener);
		popup.inflate(R.menu.macd_menu);
		popup.show();
	}

	/**
	 * 声明周期时间菜单
	 * @param v
	 */
	void showPopupTimeMenu(View v) {
		SpotPortraitMenuItemClickListener popupMenuListener = new SpotPortraitMenuItemClickListener(this);
		SpotPortraitMenuDismissListener popupDismissListener = new SpotPortraitMenuDismissListener(this);
		// isFirstShow acts as a one-shot suppression flag; see its field comment.
		if (isFirstShow) {
			PopupMenuCompat popup = new PopupMenuCompat(this, v);
			popup.setOnMenuItemClickListener(popupMenuListener);
			popup.setOnDismissListener(popupDismissListener);
			popup.inflate(R.menu.time_menu);
			popup.show();
		} else {
			isFirstShow = true;
		}
	}

	/**
	 * 横竖屏切换
	 * 
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The orientation is read from the current resources rather than from newConfig; a
		// landscape result hands the same code and market to SpotLandActivity and closes this
		// screen.
		switch (getResources().getConfiguration().orientation) {
		// 竖屏
		case Configuration.ORIENTATION_PORTRAIT:
			break;
		// 横屏
		case Configuration.ORIENTATION_LANDSCAPE:
			Intent intent = new Intent();
			intent.setClass(SpotPortraitActivity.this, SpotLandActivity.class);
			intent.putExtra("code",
					(String) codeObject);
			intent.putExtra("setcode", setcode);
			startActivity(intent);
			finish();
			break;
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 实例化Intent
		intent = getIntent();
		UIHelper.activities.add(this);

		codeObject = intent
				.getSerializableExtra("code");
		Serializable mStringSetCode = intent
				.getSerializableExtra("setcode");
		// setcode is only read when a code is present; without a code it stays -1, and the string
		// default "600812" stays as the code.
		if (codeObject != null) {
			code = ((String) codeObject).trim();
			if (mStringSetCode != null) {
				setcode = Short.parseShort(String.valueOf(mStringSetCode));
			}
		}
		// finish() does not end onCreate, so the layout and views below are still set up after
		// SpotLandActivity is started.
		switch (getResources().getConfiguration().orientation) {
		// 横屏
		case Configuration.ORIENTATION_LANDSCAPE:
			intent = new Intent();
			intent.setClass(SpotPortraitActivity.this, SpotLandActivity.class);
			intent.putExtra("code",
					(String) codeObject);
			intent.putExtra("setcode", setcode);
			startActivity(intent);
			finish();
			break;
		// 未判断
		case Configuration.ORIENTATION_UNDEFINED:
			intent = new Intent();
			intent.setClass(SpotPortraitActivity.this, SpotLandActivity.class);
			intent.putExtra("code",
					(String) codeObject);
			intent.putExtra("setcode", setcode);
			startActivity(intent);
			finish();
			break;
		}
		// 设置命令布局
		setContentView(R.layout.activity_spot_hq);

		// 实例化收藏
		selfDatabaseHelper = SelfDatabaseHelper.getInstance(this);

		comTitleSView = (ComTitleSView) findViewById(R.id.com_title);

		friendlyScrollView = (ScrollView) findViewById(R.id.scroll_layout);

		animationTab = (AnimationTab) findViewById(R.id.stock_tabs);
		animationTabHost2 = (AnimationTabHost) findViewById(R.id.news_tabs);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_zhangfu = (TextView) findViewById(R.id.tv_zhangfu);
		tipsImageView = (ImageView) findViewById(R.id.tips_port);

		btn_macd = (Button) findViewById(R.id.btn_macd);

		// The previous StockConfig.visibleBars value is kept in lastZb before the shared setting
		// is reset to 0 for this chart.
		lastZb = StockConfig.visibleBars;
		StockConfig.visibleBars = 0;
		mEComView = new EComView(this, this);
		mEComView.setZOrderOnTop(true);
		btn_macd.setVisibility(View.GONE);

		// The instrument's index in the market table drives both the precision lookup and the
		// chart command sent below.
		int index = stockData.getIndexByCodeInMarket(setcode,
				(String) codeObject);
		mSimcodeinfo = stockData.getCodeByIndex(index);
		short precision = stockData.getPrecision(mSimcodeinfo);

		// Precision 0 to 4 sets that many decimals, so with precision 2 a price of 12.3456 shows
		// as "12.35"; any other value keeps the four-decimal default.
		if (precision == 0) {
			dfprice = new DecimalFormat("#0");
		} else if (precision == 1) {
			dfprice = new DecimalFormat("#0.0");
		} else if (precision == 2) {
			dfprice = new DecimalFormat("#0.00");
		} else if (precision == 3) {
			dfprice = new DecimalFormat("#0.000");
		} else if (precision == 4) {
			dfprice = new DecimalFormat("#0.0000");
		}
		mEComView.dispatchCommand(5084, index, 0);

		stockNameLayout = (ScrollerTabLayout) findViewById(R.id.stock_name_layout);

		stockNumLayout = (ScrollerTabLayout) findViewById(R.id.stock_num_layout);

		stockNameLayout.setViewGroup(friendlyScrollView);
		stockNumLayout.setViewGroup(friendlyScrollView);

		stockNameLayout.setOnTouchListener(this);
		stockNameLayout.setLongClickable(true);

		stockNumLayout.setOnTouchListener(this);
		stockNumLayout.setLongClickable(true);

		// The full-screen tip is shown only while the "sport_port_tips" flag is set; clearing it
		// is left to PortTipsDismissListener.
		if (ConfigManager.getInstance().getFlag(
				"sport_port_tips")) {
			FullDialogTips tips = new FullDialogTips(this, R.drawable.tips_1);
			tips.setOnDismissListener(new PortTipsDismissListener(this));
			tips.show();
		}
		setTab();
		// TabWidget
		setTab2();

		// At startup only statuses 3 and 5 switch the button to the delete label; any other state
		// keeps the layout's default label.
		SelfSec sec = selfDatabaseHelper.isSelfSecExist(setcode, code);
		rightBtn = comTitleSView.getRightButton();
		Drawable leftDrawable;
		if (sec != null) {
			if (sec.getStatus() == 3 || sec.getStatus() == 5) {
				rightBtn = comTitleSView.getRightButton();

				rightBtn.setText(R.string.title_delete_optional);

				leftDrawable = getResources().getDrawable(
						R.drawable.tab_optional_selector);
				rightBtn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable,
						null, null, null);
			}
		}

		// 返回
		comTitleSView.setOnLeftListener(new FinishClickListener(this));
		// 添加与删除自选
		comTitleSView.setOnRightListener(new AddDeleteClickListener(this));
		// 搜索
		comTitleSView.setOnRightSListener(new SearchClickListener(this));
		// 副图指标
		btn_macd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showPopupMenuMACD(btn_macd);
			}
		});

		// 获取上一次点开时间类型
		if (StockConfig.currentPad == 2) {
			// Restores the last period tab from shared StockConfig state, but only when currentPad
			// is 2: value 4 selects tab 1, value 5 selects tab 2, and anything else selects tab 3.
			switch (StockConfig.maxRetries) {
			case 4:
				animationTab.setCurrentItem(1);
				break;
			case 5:
				animationTab.setCurrentItem(2);
				break;
			default:
				// Clearing the flag makes the first showPopupTimeMenu call that follows skip
				// opening the menu.
				isFirstShow = false;
				animationTab.setCurrentItem(3);
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Polling is stopped before views are nulled, because the executor would otherwise keep
		// sending requests for a destroyed screen.
		stopTask();

		unbindDrawables(findViewById(R.id.RootView));

		mEComView = null;
		f10view = null;
		ybview = null;
		zxview = null;
		animationTabHost2 = null;
		animationTab = null;
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopTask();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// startTask is paired with the stopTask in onPause, so polling runs only while the screen
		// is in the foreground.
		startTask();
		friendlyScrollView.scrollTo(0, 0);
	}

	@Override
	public void onStart() {
		super.onStart();

		// A nonzero AppContext.networkType is taken as a connection; otherwise only a toast is shown and no
		// request is sent.
		if (AppContext.networkType != NetType.NOT_NET) {
			// The code info is looked up again from the code's bytes in the platform default
			// charset before the request is sent.
			mSimcodeinfo = stockData.findCode(setcode, code.getBytes());
			// 获取Service数据接口
			StockService.GetCurrStockData(this, setcode,
					(String) codeObject, taskViewType, Type.StockHqAssignId);
		} else {
			Toast.makeText(this, "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// mDetector is built when the field is initialised, so this guard only matters if
		// something sets it to null.
		if (mDetector == null) {
			Log.i("tag", "mDetector滑动时候为null");
			return false;
		}
		return mDetector.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;

		int tab1 = comTitleSView.getHeight();

		AnimationTabWidget tb = (AnimationTabWidget) animationTabHost2
				.findViewById(R.id.vWidget);
		int tab2 = tb.getMeasuredHeight();

		android.widget.LinearLayout.LayoutParams p = (android.widget.LinearLayout.LayoutParams) animationTabHost2
				.getLayoutParams();

		// The news pager gets the whole screen height minus the title and tab-strip heights, for
		// example 1920 - 150 - 100 = 1670 pixels.
		p.height = screenHeight - tab1 - tab2;

		animationTabHost2.setLayoutParams(p);
	}

	@Override
	public synchronized void refreshUI(Object... vals) {
		Log.i("tag", "回调activity...");
		if(isFinishing()){
			return;
		}
		// The unboxing cast throws if vals[0] is not an Integer.
		final int type = (Integer) vals[0];
		
		// 标识
		if (type == 0) {
			final short act = (Short) vals[1];
			final byte[] buffer = (byte[]) vals[2];

			// For chart packets vals[1] is the action code, vals[2] the byte buffer and vals[4] a
			// Bundle; vals[3] is not read here.
			Bundle data = (Bundle) vals[4];
			mEComView.onDataReceived(buffer, data);
			mEComView.helper.onMessage(act);

		} else if (type == 1) {
			int action = (Integer) vals[2];
			int o = (Integer) vals[3];
			mEComView.helper.onEvent(action, o);
		}
		// 股票基础数据
		else if (type == 2) { // type, act, data, count
			final short act = (Short) vals[1];
			switch (act) {
			case 4204:
				// 行情数据
				sim_hqinfo item = (sim_hqinfo) vals[2];

				final int action = (Integer) vals[3];

				// Only the first level of bid and ask price and volume is copied into mtemp_Hq,
				// each as a one-element array.
				final float[] Buyp = { item.Buyp[0] };
				mtemp_Hq.Buyp = Buyp;
				final float[] sellp = { item.Sellp[0] };
				mtemp_Hq.Sellp = sellp;
				final int[] Buyv = { item.Buyv[0] };
				mtemp_Hq.Buyv = Buyv;
				final int[] sellv = { item.Sellv[0] };
				mtemp_Hq.Sellv = sellv;
				// The header is rewritten only when vals[3] is 0, but the dialog is dismissed for
				// every 4204 packet.
				if (action == 0) {
					UIHelper.dismissDialog();
					
					tv_code.setText(code);

					stockIndex = stockData.getIndexByCodeInMarket(setcode,
							(String) codeObject);
					// 根据下标获取数据
					mSimcodeinfo = stockData.getCodeByIndex(stockIndex);
					if (mSimcodeinfo != null) {
						// 根据下标获取名称
						try {
							// 名称
							if (mSimcodeinfo != null) {
								codeName = new String(mSimcodeinfo.Name, "GBK");
							}
						} catch (UnsupportedEncodingException e) {

							e.printStackTrace();
						}
						// 设置名称
						tv_name.setText(codeName);

						tv_price.setText(dfprice.format(item.Now)); // 当前价

						double temp = 0;

						double temp1 = 0;
						if (item.Now > 0) {
							// Sellp[4] is used as the reference price: Now = 10.5 and Sellp[4] =
							// 10 give a change of 0.5 and 5.00%. With Now at 0 or below, both
							// values stay 0.
							temp = ((item.Now - item.Sellp[4]) / item.Sellp[4]) * 100; // 涨跌幅
							temp1 = item.Now - item.Sellp[4];
						}
						tv_zhangfu.setText(dfprice.format(temp1) + "  "
								+ df.format(temp) + "%");

						// Above the reference price the text is red; a positive price below it is
						// green; otherwise, including equal or zero prices, it is white.
						if (item.Now > item.Sellp[4]) {
							// 当前价>昨收价 红色
							tv_zhangfu.setTextColor(Color.RED);
							tv_price.setTextColor(Color.RED);
						} else if (item.Now > 0 && item.Now < item.Sellp[4]) {// 当前价<昨收价
																				// 绿色
							tv_zhangfu.setTextColor(Color.GREEN);
							tv_price.setTextColor(Color.GREEN);
						} else {
							tv_zhangfu.setTextColor(Color.WHITE);
							tv_price.setTextColor(Color.WHITE);
						}
					}
				}

				UIHelper.dismissDialog();
				break;
			case 4203:
				int cnt = (Integer) vals[3];
				if(cnt==0){
				}
				break;
			case 4207:
				cnt = (Integer) vals[3];
				break;
			}
		}
		// 请求超时
		else if (type == 10000) {
			UIHelper.dismissDialog();

			// Only the first timeout raises a toast, while the dialog is dismissed on every
			// timeout.
			if (!isPromote) {
				UIHelper.showCustomToast(this, "行情数据请求超时",
						R.drawable.icon_warning);
				isPromote = true;
			}
		}
	}

	// 定时刷新实时数据任务
	private class HandlerPingRunnable implements Runnable {
		@Override
		public void run() {
			StockService.GetCurrStockData(SpotPortraitActivity.this, setcode,
					(String) codeObject, 0, (short) 4204);
		}
	}

	/**
	 * Stopping first leaves at most one executor running. The first poll runs six seconds after
	 * the start and then every six seconds, each time requesting act 4204 with view type 0.
	 */
	public void startTask() {
		this.stopTask();
		Log.i("tag", "\u5f00\u59cb\u542f\u52a8\u5b9a\u65f6\u5237\u65b0\u4efb\u52a1\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
		mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		mScheduledExecutorService.scheduleAtFixedRate(new HandlerPingRunnable(),
				6, 6, TimeUnit.SECONDS);
	}

	/**
	 * shutdownNow interrupts a poll that is running, and nulling the field lets startTask and a
	 * repeated stopTask tell that nothing is scheduled.
	 */
	public void stopTask() {
		if (mScheduledExecutorService != null) {
			mScheduledExecutorService.shutdownNow();
			mScheduledExecutorService = null;
		}
	}
}
