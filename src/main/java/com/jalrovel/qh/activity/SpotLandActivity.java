/*
 * Shows a landscape price chart for one futures code, whose code and setcode come from the
 * launching intent. onCreate builds the period and indicator tab bars, puts an EComView chart into
 * the container and picks the price format from the code's precision. onStart asks StockService
 * for the current quote, with this activity as the listener. Service results come back through
 * refreshUI, which sends raw packets to the chart and writes the parsed quote into the header.
 * onResume and onPause start and stop a six-second refresh task, and turning the device to
 * portrait hands the same code to SpotPortraitActivity.
 */
package com.jalrovel.qh.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.config.ConfigManager;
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
import com.jalrovel.qh.views.TabPageIndicator;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 期货横屏界面
 * 
 */
public class SpotLandActivity extends BaseActivity implements
		View.OnClickListener, UIListener {
	private Button btnLeft;//周期按钮
	private Button btnRight;//副图切换按钮
	private Button btn_fuquan;
	/**
	 * Bound in onCreate to the same btn_right view as btnRight.
	 */
	private Button btn_no_right;
	private Button btn_fuqyan;
	private TextView tv_name;
	private TextView tv_code;
	private TextView tv_nowprice;
	private TextView tv_zhangfu;
	/**
	 * Code record looked up in onCreate; when it is null, refreshUI shows the raw code as the name
	 * and leaves the change at zero.
	 */
	private sim_codeinfo mSimcodeinfo;
	
	/**
	 * Must be bound before init() runs, because init() uses it when the tips flag is set.
	 */
	ImageView tipsImageView;

	private TabPageIndicator slideNaviBarPeriod;
	private TabPageIndicator slideNaviBarKpi;
	/**
	 * True while the period bar is shown and false while the indicator bar is shown; onClick acts
	 * only when the tapped button changes this.
	 */
	private boolean isPeriod = true;

	/**
	 * 切换周期栏与副图指标栏的显示及按钮状态
	 */
	private void changeBtnState() {
		// Exactly one of the two bars is visible, and the selected background follows the visible
		// bar.
		slideNaviBarPeriod.setVisibility(isPeriod ? View.VISIBLE : View.GONE);// 设置周期是否显示
		slideNaviBarKpi.setVisibility(isPeriod ? View.GONE : View.VISIBLE);// 设置副图指标是否显示

		btnLeft.setBackgroundResource(isPeriod ? R.drawable.btn_stock_select
				: R.drawable.btn_stock_normal);// 设置周期按钮的状态
		btnRight.setBackgroundResource(isPeriod ? R.drawable.btn_stock_normal
				: R.drawable.btn_stock_select);

	}
	/**
	 * Needs setContentView and tipsImageView to be done first; onCreate calls it before the bars
	 * get their tabs.
	 */
	private void init() {
		slideNaviBarPeriod = (TabPageIndicator) findViewById(R.id.slide_bar_period);
		slideNaviBarKpi = (TabPageIndicator) findViewById(R.id.slide_bar_kpi);

		btnLeft = (Button) findViewById(R.id.btn_left);
		btnRight = (Button) findViewById(R.id.btn_right);
		
		// The landscape tips overlay appears only when this config flag is set, and
		// SpotLandTipsClickListener handles taps on it.
		if (ConfigManager.getInstance().getFlag("sport_land_tips")){
			tipsImageView.setImageBitmap(UIHelper.readBitMap(this, R.drawable.tips_2));
			tipsImageView.setVisibility(View.VISIBLE);
			tipsImageView.setOnClickListener(new SpotLandTipsClickListener(this));
		}
		
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_left:
			if (!isPeriod) {
				isPeriod = true;
				changeBtnState();
				// Resets the chart to pad mode 1 only when the first period tab is selected; other
				// period tabs keep the current mode.
				if(slideNaviBarPeriod.getCurrIndex() == 0)
				{
					mEComView.setPadMode(1, 0);//切换pad
				}
			}
			break;
		case R.id.btn_right:
			if (isPeriod) {
				isPeriod = false;
				changeBtnState();
				// After switching to pad mode 2, the indicator tab is chosen from
				// StockConfig.visibleBars, so 14 selects tab 2; a value not listed leaves the
				// selection unchanged.
				mEComView.setPadMode(2, 0);//切换pad
				
				switch (StockConfig.visibleBars) {
				case 19:
					slideNaviBarKpi.setCurrentItem(0);
					break;
				case 0:
					slideNaviBarKpi.setCurrentItem(1);
					break;
				case 14:
					slideNaviBarKpi.setCurrentItem(2);
					break;
				case 11:
					slideNaviBarKpi.setCurrentItem(3);
					break;
				case 15:
					slideNaviBarKpi.setCurrentItem(4);
					break;
				case 18:
					slideNaviBarKpi.setCurrentItem(5);
					break;
				case 16:
					slideNaviBarKpi.setCurrentItem(6);
					break;
				}
			}
			break;

		}
	}
	/**
	 * 转屏的处理
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 转为竖屏时打开竖屏界面
		switch (getResources().getConfiguration().orientation) {
		// Orientation is read from the current resources rather than from newConfig, and any
		// orientation other than portrait only falls through to super.
		case Configuration.ORIENTATION_PORTRAIT:
			Intent intent = new Intent();
			intent.setClass(SpotLandActivity.this, SpotPortraitActivity.class);
			intent.putExtra("code", (String)codeObject);
			intent.putExtra("setcode", setcode);
			startActivity(intent);
			finish();
			break;
		}
		super.onConfigurationChanged(newConfig);
	}

	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = this.getIntent();
		UIHelper.activities.add(this);
		// Both extras are optional; setcode stays -1 when it is missing, and it is parsed from its
		// string form, so a Short 1 and a String "1" both give 1.
		codeObject = intent.getSerializableExtra("code");
		Serializable obj = intent.getSerializableExtra("setcode");
		if (codeObject != null) {
			code = ((String) codeObject).trim();
			if (obj != null) {
				setcode = Short.parseShort(String.valueOf(obj));
			}
			Log.i("tag", setcode +"期货横屏页面接收到的code是：" + code);
		}
		setContentView(R.layout.activity_stock_land);
		btn_no_right = (Button) findViewById(R.id.btn_right);
		tv_name = (TextView) findViewById(R.id.name);
		tv_code = (TextView) findViewById(R.id.code);
		tv_nowprice = (TextView) findViewById(R.id.nowprice);
		tv_zhangfu = (TextView) findViewById(R.id.zhangfu);
		tipsImageView = (ImageView) findViewById(R.id.tips_land);
		
		// 对两个TabBar进行初始化
		init();

		// Tab titles come from string arrays, so the tab indices used in onClick and below follow
		// the order of those arrays.
		slideNaviBarPeriod.initTab(getResources().getStringArray(
				R.array.stock_period));
		slideNaviBarPeriod.setOnTabChangeListener(new SpotLandChartTabListener(this));

		slideNaviBarKpi.initTab(getResources().getStringArray(
				R.array.stock_kpi));
		slideNaviBarKpi.setOnTabChangeListener(new SpotLandIndicatorTabListener(this));
		
		FrameLayout mContainer = (FrameLayout) this
				.findViewById(R.id.comview_zst);
		mEComView = new EComView(this, this);
		// The same index is later passed to the chart in dispatchCommand, so chart and header
		// describe one code.
		int index = dataManager.getIndexByCodeInMarket(setcode, (String) codeObject);
		mSimcodeinfo = dataManager.getCodeByIndex(index);
		// Precision 0 to 3 gives that many decimals, so precision 2 formats 12.5 as 12.50; any
		// other value keeps the default "#" pattern with no decimals.
		short temp = dataManager.getPrecision(mSimcodeinfo);
		if(temp == 0){
			dfprice = new DecimalFormat("#0");//保留小数点几位
		}else if(temp == 1){
			dfprice = new DecimalFormat("#0.0");//保留小数点几位
		}else if(temp == 2){
			dfprice = new DecimalFormat("#0.00");//保留小数点几位
		}else if(temp == 3){
			dfprice = new DecimalFormat("#0.000");//保留小数点几位
		}
		mEComView.dispatchCommand(5084, index, 0);
		mContainer.addView(mEComView);
		
		btn_fuqyan = (Button) findViewById(R.id.btn_fuquan);
		btn_fuqyan.setVisibility(View.GONE);
		
		// When the shared StockConfig.currentPad is 2, it is kept in curPad and the period tab is
		// restored from StockConfig.maxRetries: 0 selects tab 3, 4 selects tab 1, and unlisted
		// values select tab 0.
		if (StockConfig.currentPad == 2){
			curPad = 2;
			switch (StockConfig.maxRetries){
			case 0:
				slideNaviBarPeriod.setCurrentItem(3);
				break;
			case 1:
				slideNaviBarPeriod.setCurrentItem(4);
				break;
			case 2:
				slideNaviBarPeriod.setCurrentItem(5);
				break;
			case 3:
				slideNaviBarPeriod.setCurrentItem(6);
				break;
			case 4:
				slideNaviBarPeriod.setCurrentItem(1);
				break;
			case 5:
				slideNaviBarPeriod.setCurrentItem(2);
				break;
			case 7:
				slideNaviBarPeriod.setCurrentItem(7);
				break;
			default:
				slideNaviBarPeriod.setCurrentItem(0);
				break;
			}   
		}
		
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Views are unbound after super.onDestroy, and the chart and bar references are then
		// dropped.
		unbindDrawables(findViewById(R.id.RootView));
		mEComView = null;
		slideNaviBarPeriod = null;
		slideNaviBarKpi = null;
		System.gc();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with startTask in onResume, so the refresh task runs only while the activity is
		// in the foreground.
		stopTask();
	}
	@Override
	protected void onResume() {
		super.onResume();
		startTask();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Without a network only a toast is shown; with one, both branches make the same quote
		// request.
		if(AppContext.networkType!=NetType.NOT_NET){
			if(mSimcodeinfo != null){
				StockService.GetCurrStockData(this, setcode, (String)codeObject, taskViewType, Type.StockHqAssignId);
			}else{
				StockService.GetCurrStockData(this, setcode, (String)codeObject, taskViewType, Type.StockHqAssignId);
			}
		}
		else{
			Toast.makeText(this, "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
		}
	}
	/** 无实时数据刷新变量 */
	ScheduledExecutorService mScheduledExecutorService;
	/**
	 * Makes the timeout toast appear at most once per activity instance, since nothing resets it.
	 */
	private boolean isPromote = false;

	/** EcomView实例 */
	EComView mEComView;

	private final int ZBINDEX = 0x179e;
	private final int PERIOD = 0x1789;
	private StockDataManager dataManager = new StockDataManager();
	Handler handler = new SpotLandRefreshHandler(this);
	private DecimalFormat df = new DecimalFormat("#0.00");//保留小数点几位
	private DecimalFormat dfprice = new DecimalFormat("#");//保留小数点几位

	/**
	 * Synchronized, so callbacks arriving on different threads are applied one at a time.
	 */
	@Override
	public synchronized void refreshUI(Object... params) {

		// 在这里根据type的不同， 从param中获取不同的结果集，并更新到不同的INView上。
		Log.i("tag", "回调activity...");
		// Callbacks that arrive after the activity starts finishing are dropped.
		if (isFinishing()) {
			return;
		}
		int type = (Integer) params[0];
		// params[0] selects the kind of callback: 0 is a raw packet for the chart, 1 is progress,
		// 2 is a parsed result, and 10000 is a timeout.
		if (type == 0) {
			// 报文实际返回的数据结果。
			short cmdID = (Short) params[1];
			byte[] data = (byte[]) params[2];
			Bundle bundle = (Bundle) params[4];
			mEComView.onDataReceived(data, bundle);
			mEComView.helper.onMessage(cmdID);
		} else if (type == 1) {
			// 回调时返回的进度更新。
			int total = (Integer) params[2], curCount = (Integer) params[3];
			mEComView.helper.onEvent(total, curCount);
		}else if(type == 2){
			short cmdID = (Short) params[1];
			Log.i("**", "activity回调 的请求编号为:"+cmdID);
			switch (cmdID) {
			case 4203:
				if ((Integer) params[3] == 0) {
				}
				break;
			case 4204:
				// For cmdID 4204, params[2] holds the quote and params[3] a status; the header is
				// updated only when the status is 0.
				sim_hqinfo mHqInfo = (sim_hqinfo) params[2];
				int mType = (Integer) params[3];
				if (mType == 0) {
					String CodeText = new String(mHqInfo.code);
					String NameText = CodeText;
					double zhangfu = 0,zhangfuBFB = 0;
					
					//刷新界面
					try {
						if(mSimcodeinfo != null){
							// The name bytes are decoded as GBK; if that fails, the code text
							// stays as the name.
							NameText = new String(mSimcodeinfo.Name, "GBK");
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// The change is measured against Sellp[4]: Now 105 with Sellp[4] 100 gives 5
					// and 5.00%, and when Now is 0 or the record is missing both stay 0.
					if(mSimcodeinfo != null && mHqInfo.Now > 0){
						zhangfu = mHqInfo.Now - mHqInfo.Sellp[4];
						zhangfuBFB = (mHqInfo.Now - mHqInfo.Sellp[4])/mHqInfo.Sellp[4]*100.0f;
					}
					tv_code.setText(CodeText.trim());
					tv_name.setText(NameText.trim() +" " );
					tv_zhangfu.setText(dfprice.format(zhangfu) + "   "+df.format(zhangfuBFB)+"%");
					tv_nowprice.setText(dfprice.format(mHqInfo.Now));
					// Red marks a price above the reference, green one below it, and white an
					// equal price.
					if(mHqInfo.Now > mHqInfo.Sellp[4]){
						tv_zhangfu.setTextColor(Color.RED);
						tv_nowprice.setTextColor(Color.RED);
					}else if(mHqInfo.Now < mHqInfo.Sellp[4]){
						tv_zhangfu.setTextColor(Color.GREEN);
						tv_nowprice.setTextColor(Color.GREEN);
					}else{
						tv_zhangfu.setTextColor(Color.WHITE);
						tv_nowprice.setTextColor(Color.WHITE);
					}
				}
				break;
			case 4207:
				if ((Integer) params[3] == 0) {
				}
				break;
			default:
				break;
			}
		}else if(type == 10000){
			UIHelper.dismissDialog();
			if (isPromote == false){
				UIHelper.showCustomToast(this, "行情数据请求超时", R.drawable.icon_warning);
				isPromote = true;
			}
		}
	}

	
	/** 启动定时刷新任务 */
	public void startTask() {
		// Stopping any earlier executor first means repeated onResume calls never leave two
		// schedules running.
		stopTask();
		Log.i("tag","开始启动定时刷新任务。。。。。。。。。。。。。。。。。。。");
		mScheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// 定时进行刷新动作。
		mScheduledExecutorService.scheduleAtFixedRate(new SpotLandRefreshTask(this),
				6L, 6L, TimeUnit.SECONDS);
	}

	/** 停止定时刷新任务 */
	public void stopTask() {
		if (mScheduledExecutorService != null) {
			// shutdownNow interrupts a run in progress, and clearing the field lets the next
			// startTask make a new executor.
			mScheduledExecutorService.shutdownNow();
			mScheduledExecutorService = null;
		}
	}
	
	/*************************** 按代码请求开始 *** *****************************/
	short setcode = -1;
	/** 代码 */
	private String code = "600812";
	Object codeObject;
	int taskViewType = 0;
	int curPad = 1;
	
	

	/*************************** 按代码请求结束 *********************************/
	
}
