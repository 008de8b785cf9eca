/*
 * Settings screen offering server choice, cache size and clearing, feedback, help, update check
 * and about. On activity creation it reads the shared config and preferences, binds the rows,
 * queues a cache-size task on CommonService and shows the current server name. Cache tasks report
 * back through refreshUI, keyed by CommonTaskType, while the update check goes through
 * CheckVersionManager with UpdateCheckLoadListener. A receiver for "HOME_UPDATE_OPTIONAL_DATA" is
 * registered in initLayout and unregistered in onDestroy.
 */
package com.jalrovel.qh.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.AboutActivity;
import com.jalrovel.qh.activity.HelperActivity;
import com.jalrovel.qh.activity.SuggestActivity;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.net.CheckVersionManager;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.utils.UIHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 设置Fragment
 */
public class HomeRightFragment extends Fragment implements View.OnClickListener,
		UIListener {
	private LinearLayout layoutServer, layoutCahce, layoutSuggest, layoutHelp,
			layoutUpdate, layoutAbout;
	private TextView tvCache;
	TextView tvServer;
	private ConfigData configData;
	SharedPreferences sp;
	
	
	/**
	 * Registered in initLayout and unregistered in onDestroy; it is given this fragment for
	 * callbacks.
	 */
	BroadcastReceiver serviceNameReceiver = new HomeUpdateReceiver(this);

	/**
	 * 获取缓存大小
	 */
	private void addCacheSet() {
		// The size is reported back through refreshUI under CACHE_SIZE; the task gets an empty
		// parameter map.
		CommonService.addTaskToExecute(this, new HashMap(), CommonTaskType.CACHE_SIZE); 
	}

	/**
	 * 显示当前服务器名称
	 */
	final void addServerSet() {
		// Reads the name from AppContext on each call, so it shows whichever server is current at
		// that moment.
		tvServer.setText(AppContext.getCurrentServer().getName());
	}

	/**
	 * app升级
	 */
	private void checkAppVersion() {
		// Shows a progress dialog, then requests the version URL from the shared config with the
		// response decoded as gbk.
		UIHelper.showDialog(getActivity(), "正在获取更新信息...");
		CheckVersionManager manager = new CheckVersionManager(getActivity());
		manager.setOnWebLoadListener(new UpdateCheckLoadListener(this));
		HashMap params = new HashMap();
		manager.startBaseLoad(params, configData.url_app_version, "gbk");
	}

	/**
	 * 初始化Fragment各组件实例
	 */
	private void initLayout() {
		// getView() is non-null only after onCreateView, which is why this runs from
		// onActivityCreated.
		View view = getView();
		layoutServer = (LinearLayout) view.findViewById(R.id.layout_server);
		layoutCahce = (LinearLayout) view.findViewById(R.id.layout_cache);
		layoutSuggest = (LinearLayout) view.findViewById(R.id.layout_suggest);
		layoutHelp = (LinearLayout) view.findViewById(R.id.layout_help);
		layoutUpdate = (LinearLayout) view.findViewById(R.id.layout_update);
		layoutAbout = (LinearLayout) view.findViewById(R.id.layout_about);
		tvCache = (TextView) view.findViewById(R.id.tv_cache);
		// tvCache is bound before the task is queued, so refreshUI has a view to write the result
		// into.
		addCacheSet();
		tvServer = (TextView) view.findViewById(R.id.tv_server);
		addServerSet();

		layoutServer.setOnClickListener(this);
		layoutCahce.setOnClickListener(this);
		layoutSuggest.setOnClickListener(this);
		layoutHelp.setOnClickListener(this);
		layoutUpdate.setOnClickListener(this);
		layoutAbout.setOnClickListener(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("HOME_UPDATE_OPTIONAL_DATA");
		getActivity().registerReceiver(serviceNameReceiver, intentFilter);
	}

	/**
	 * 选择服务器
	 */
	private void setServer() {
		List<ServerInfo> servers = configData.getServers();
		String items[] = null;
		int selectIndex = 0;
		// The preselected row is the server whose name matches the current one: with A, B, C and
		// current B, selectIndex is 1. If several names match, the last one wins, and if none
		// match, row 0 is selected.
		if (servers != null && servers.size() > 0) {
			items = new String[servers.size()];
			for (int i = 0; i < servers.size(); i++) {
				items[i] = servers.get(i).getName();
				if (servers.get(i).getName()
						.equals(AppContext.getCurrentServer().getName())) {
					selectIndex = i;
				}
			}
		} else {
			// Without configured servers a single fallback entry is shown, and the listener still
			// receives the null or empty list.
			items = new String[] { "南方电信" };
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
				.setTitle("请选择")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setSingleChoiceItems(items,
						selectIndex, new ServerSelectListener(this, servers))
				.setNegativeButton("取消", null);
		builder.show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		configData = AppContext.getConfigData();
		sp = AppContext.preferences;
		initLayout();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_server:
			setServer();
			break;

		case R.id.layout_cache:
			// The dialog shown here is dismissed in refreshUI when CACHE_DELETE reports back.
			UIHelper.showDialog(getActivity(), "正在清除缓存···");
			CommonService.addTaskToExecute(this,new HashMap(), CommonTaskType.CACHE_DELETE);
			break;
		case R.id.layout_suggest:
			Intent suggestIntent = new Intent(getActivity(),SuggestActivity.class);
			startActivity(suggestIntent);
			break;
		case R.id.layout_update:
			checkAppVersion();
			break;
		case R.id.layout_about:
			Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.layout_help:
			Intent helpIntent = new Intent(getActivity(), HelperActivity.class);
			startActivity(helpIntent);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_right, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(serviceNameReceiver);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void refreshUI(Object... obj) {
		// obj[0] is the task type and obj[1] is cast to String for every case; other task types
		// are ignored.
		int operationId = (Integer) obj[0];
		String message = (String) obj[1];
		switch (operationId) {
		case CommonTaskType.CACHE_SIZE:
			tvCache.setText(message);
			break;
		case CommonTaskType.CACHE_DELETE:
			// After clearing, the label is set to a fixed zero value instead of the reported
			// message.
			tvCache.setText("0KB");
			UIHelper.dismissDialog();
			break;
		}
	}

}
