/*
 * Builds the settings screen and keeps its summary labels current. onCreate loads the shared
 * config and preferences, then initLayout finds the rows, fills in the server name, starts an
 * asynchronous cache-size task and wires every row to onClick. Results return through two paths:
 * onActivityResult updates labels from activities that finish with FONT, DISPLAY or LOGIN, and
 * refreshUI receives CommonService task results tagged CACHE_SIZE or CACHE_DELETE. The cache-clear
 * progress dialog opened in onClick stays up until refreshUI sees the CACHE_DELETE tag.
 */
package com.jalrovel.qh.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.net.CheckVersionManager;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.utils.UIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener, UIListener {
	/**
	 * Same preferences object as AppContext.preferences; setServer reads the saved server index
	 * from it under the key "Server".
	 */
	SharedPreferences sp;
	private LinearLayout layoutLogin;
	private LinearLayout layoutServer;
	private LinearLayout layoutCahce;
	private LinearLayout layoutSuggest;
	private LinearLayout layoutUpdate;
	private LinearLayout layoutAbout;
	
	private TextView tvLogin;
	private TextView tvFont;
	TextView tvDisplay;// 显示方式,颜色

	/**
	 * Index order matters: colorScheme 0 selects the first label and 1 the second, both in
	 * addDisplaySet and in the dialog built by setDisplay.
	 */
	final String[] displays = { "红涨绿跌", "绿涨红跌" };
	TextView tvServer;
	private TextView tvCache;
	
	private ConfigData configData;
	
	/**
	 * FONT, DISPLAY and LOGIN are compared against the result code in onActivityResult, and LOGIN
	 * is also the request code used to start LoginActivity.
	 */
	public static final int FONT = 1; // 设置界面字体
	public static final int DISPLAY = FONT + 1;// 设置显示方式
	public static final int LOGIN = DISPLAY + 1; // 设置登陆

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		UIHelper.activities.add(this);
		configData = AppContext.getConfigData();
		sp = AppContext.preferences;
		initLayout();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Branches on resultCode, not requestCode, so the standard result values (-1 and 0) match
		// no branch and leave every label unchanged. When a branch does match, data must be
		// non-null or getStringExtra throws.
		if (resultCode == FONT) {
			String fontSize = data.getStringExtra("font");
			tvFont.setText(fontSize);
		} else if (resultCode == DISPLAY) {
			String c = data.getStringExtra("display");
			tvDisplay.setText(c);
		} else if (resultCode == LOGIN) {
			String userName = data.getStringExtra("userName");
			tvLogin.setText(userName);
		}
	}

	private void initLayout() {

		layoutLogin = (LinearLayout) findViewById(R.id.layout_login);
		layoutServer = (LinearLayout) findViewById(R.id.layout_server);
		layoutCahce = (LinearLayout) findViewById(R.id.layout_cache);
		layoutSuggest = (LinearLayout) findViewById(R.id.layout_suggest);
		layoutUpdate = (LinearLayout) findViewById(R.id.layout_update);
		layoutAbout = (LinearLayout) findViewById(R.id.layout_about);

		tvLogin = (TextView) findViewById(R.id.tv_login);
		tvCache = (TextView) findViewById(R.id.tv_cache);
		// Starts the cache-size task; the label is only filled in later, when refreshUI receives
		// the CACHE_SIZE tag.
		addCacheSet();
		
		tvServer = (TextView) findViewById(R.id.tv_server);
		addServerSet();
		
		layoutLogin.setOnClickListener(this);
		layoutServer.setOnClickListener(this);
		layoutCahce.setOnClickListener(this);
		layoutSuggest.setOnClickListener(this);
		layoutUpdate.setOnClickListener(this);
		layoutAbout.setOnClickListener(this);
	}

	private void addServerSet() {
		String name=AppContext.getCurrentServer().getName();
		tvServer.setText(name);
		
	}

	private void addCacheSet() {
		Map params = new HashMap();
		CommonService.addTaskToExecute(this, params, CommonTaskType.CACHE_SIZE);

	}

	private void addFontSet() {
		int size = AppContext.fontSizeIndex;
		// Only 12, 14 and 16 map to a label; -1 and any other size leave the current text as it
		// is.
		if (size != -1) {
			switch (size) {
			case 12:
				tvFont.setText("小号字体");
				break;
			case 14:
				tvFont.setText("中号字体");
				break;
			case 16:
				tvFont.setText("大号字体");
				break;

			default:
				break;
			}

		}
	}

	private void addDisplaySet() {
		int c = AppContext.colorScheme;
		// colorScheme must be 0 or 1; any other value indexes past displays and throws.
		tvDisplay.setText(displays[c]);
	}

	private void addLoginSet() {
	}

	private void setServer() {
		// A missing preference (-1) falls back to the first entry, so the dialog always opens with
		// an item preselected.
		int serverChoose = sp.getInt("Server", -1);
		if (serverChoose == -1) {
			serverChoose = 0;
		}
		List<ServerInfo> servers = configData.getServers();
		String[] displayNames;
		// With a null or empty server list, one fixed name is shown instead, and the listener
		// still receives the original list, which may be null.
		if (servers != null && servers.size() > 0) {
			displayNames = new String[servers.size()];
			for (int i = 0; i < servers.size(); i++) {
				displayNames[i] = servers.get(i).getName();
			}
		} else {
			displayNames = new String[] { "南方电信" };
		}

		new AlertDialog.Builder(this)
				.setTitle("请选择")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(displayNames, serverChoose,
						new SettingServerClickListener(this, servers))
				.setNegativeButton("取消", null).show();
	}

	private void setDisplay() {
		int color = AppContext.colorScheme;
		// Clamps an out-of-range scheme to 0 for preselection; for example, colorScheme 5 opens
		// the dialog with the first label checked.
		int defaultColor = (color == 0
				|| color == 1) ? color
				: 0;
		new AlertDialog.Builder(this)
				.setTitle("请选择")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(displays, defaultColor,
						new SettingDisplayClickListener(this))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * 版本更新
	 */
	private void checkAppVersion() {
		// The progress dialog is shown before the version request starts, and the URL comes from
		// configData.url_app_version, decoded as GBK.
		UIHelper.showDialog(this, "正在获取更新信息...");
		CheckVersionManager cvm = new CheckVersionManager(this);
		cvm.setOnWebLoadListener(new SettingCheckUpdateListener(this));
		cvm.startBaseLoad(new HashMap(), configData.url_app_version, "gbk");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_login:
			// With no logged-in user, LoginActivity is started for a result so the returned
			// userName can update tvLogin. Otherwise MyReturnActivity opens with type "0".
			if (AppContext.currentUser == null) {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("from", "Setting");
				startActivityForResult(intent, LOGIN);
			} else {
				startActivity(new Intent(this, MyReturnActivity.class).putExtra("type", "0"));
			}
			break;
		case R.id.layout_server:
			setServer();
			break;
		case R.id.layout_cache:
			// The dialog opened here is dismissed only by refreshUI when the CACHE_DELETE result
			// arrives.
			UIHelper.showDialog(this, "正在清除缓存···");
			CommonService.addTaskToExecute(this, new HashMap(), CommonTaskType.CACHE_DELETE);
			
			break;
		case R.id.layout_suggest:
			startActivity(new Intent(this, SuggestActivity.class));
			System.out.println("===  click ====");
			break;
		case R.id.layout_update:
			checkAppVersion();
			break;
		case R.id.layout_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 免责声明
	 */
	private void showDisclaimer() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(23);
		tv.setTextColor(Color.WHITE);
		tv.setText("免责声明");
		builder.setCustomTitle(tv);

		builder.setMessage("        示例平台提醒您全面了解手机现货、期货、炒股类业务的风险，如果您继续使用该业务，表明您已经完全了解并同意承担可能存在的全部风险。\r\n风险提醒\r\n        " +
					"1、由于可能受到通信状况、服务系统繁忙或故障、用户使用手机的性能及故障、黑客攻击，以及互联网上其他不可预测的因素的影响，有可能造成行情信息的延迟、中断、错误的风险。在此情况下，建议您利用其他方式获取行情信息。\r\n        " +
					"2、 示例平台提供的任何信息内容，包括投资建议，仅供您参考，只对您投资决策时起到辅助作用，用户据此操作造成的任何风险和后果，均由用户自行负责。如果您不认可、不赞成相关信息内容，请不要将其作为投资决策的参考。\r\n        " +
					"3、使用示例平台手机软件，要产生GPRS上网流量费，该费用为电信运营商收取，与和讯网无关。\r\n        " +
					"4、示例平台不对您投资获利或投资损失承担责任，所有投资决策及其后果均由您自行负责。");
		// The only button is the negative one, labelled "确定", handled by SettingNoOpClickListener.
		builder.setNegativeButton("确定", new SettingNoOpClickListener(this));
		builder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@SuppressWarnings({ "rawtypes", "unused" })
	@Override
	public void refreshUI(Object... params) {
		// Expects params[0] to be an Integer tag and params[1] a String; any other types make
		// these casts throw ClassCastException.
		int tag = (Integer) params[0];
		String data = (String) params[1];
		if (tag == CommonTaskType.CACHE_SIZE) {
			tvCache.setText(data);
		} else if (tag == CommonTaskType.CACHE_DELETE) {
			tvCache.setText("0KB");
			UIHelper.dismissDialog();
		}
	}
}
