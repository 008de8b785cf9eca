/*
 * Searches stock codes and lets the user add them to the locally stored watch list. Results arrive
 * through refreshUI, which resets the adapter with the new items and a map of saved entries, so
 * each row can show whether it is already saved; onResume repeats that once results exist.
 * Pressing back goes through exitOptionalEdit, which tells other screens about edits.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.SearchStockListAdapter;
import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.entity.StockCode;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.utils.KeyboardUtil;
import com.jalrovel.qh.utils.UIHelper;
import com.jalrovel.qh.views.ComTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements UIListener {
	EditText searchEt;
	Context context;
	Activity activity;
	ListView listView;
	private Button btnTb;
	private ComTitleView comTitleView;
	SearchStockListAdapter adapter;
	private ArrayList<StockCode> itemData;
	StockCode mStockCode;
	private SelfDatabaseHelper selfDatabaseHelper;
	private Map<String,SelfSec> map = new HashMap<String,SelfSec>();
	
	final void exitOptionalEdit() {
		// Broadcasts "optional" only if the adapter recorded a change, so the home list refreshes
		// just when the selection was edited.
		if(adapter.isChange){
			Intent intent = new Intent();
			intent.setAction("optional");
			sendBroadcast(intent);
		}
		finish();
	}
	
	/**
	 * 查询本地化自选股列表
	 */
	private Map<String,SelfSec> getSelfSecMap(){
		// Adds into the map field rather than a new map, so entries from earlier calls stay and
		// the same instance is returned. Keys join market ID and trimmed label with "-": market 1
		// with label " 600000 " gives "1-600000".
		List<SelfSec> selfSecs = selfDatabaseHelper.getSelfSecs();
		if(selfSecs != null){
			for(SelfSec selfSec: selfSecs){
				String key = selfSec.getiMarketID()+"-"+selfSec.getSzLable().trim();
				map.put(key, selfSec);
			}
		}
		return map;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		UIHelper.activities.add(this);
		// 初始化
		context = this;
		activity = this;
		selfDatabaseHelper = SelfDatabaseHelper.getInstance(this);
		comTitleView = (ComTitleView) findViewById(R.id.search_title);
		comTitleView.setOnLeftListener(new SearchCloseClickListener(this));
		searchEt = (EditText) findViewById(R.id.search_et);
		listView = (ListView) findViewById(R.id.search_list);
		map = getSelfSecMap();
		// itemData is still null here; the list fills only after refreshUI supplies results.
		adapter = new SearchStockListAdapter(this, itemData,
				R.layout.list_item_search, map);
		listView.setAdapter(adapter);
		btnTb = (Button) findViewById(R.id.search_tb);
		// 获取焦点
		btnTb.requestFocus();
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		searchEt.setFilters(new InputFilter[] { new SearchLengthFilter(this) });
		searchEt.addTextChangedListener(new SearchTextWatcher(this));
		// TYPE_NULL keeps the system soft keyboard from opening on focus. The cursor stays
		// visible, KeyboardUtil shows its keyboard instead, and the touch listener handles later
		// taps.
		searchEt.setInputType(InputType.TYPE_NULL);
		searchEt.setCursorVisible(true);
		searchEt.setOnTouchListener(new KeyboardShowTouchListener(this));
		new KeyboardUtil(activity, context, searchEt).showKeyboard();
		searchEt.requestFocus();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs exitOptionalEdit, which finishes the activity, before the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOptionalEdit();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes only after a search has produced results, re-reading the saved entries so
		// saves made while away show up.
		if (adapter != null && itemData != null) {
			adapter.clearList();
			adapter.setItemData(itemData);
			adapter.setMap(getSelfSecMap());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void refreshUI(Object... obj) {
		itemData = (ArrayList<StockCode>) obj[0];
		adapter.clearList();
		adapter.setItemData(itemData);
		adapter.setMap(getSelfSecMap());
		adapter.notifyDataSetChanged();
	}
}
