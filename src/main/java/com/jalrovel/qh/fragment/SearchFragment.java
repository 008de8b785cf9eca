/*
 * Searches stocks and lists the results, marking those already saved in the local self-selected
 * table. onViewCreated reads the saved securities into a map, builds the adapter (its item data
 * may still be null), and wires the list and the search field. The field blocks the system
 * keyboard in favour of KeyboardUtil's keyboard. refreshUI stores each result list and rebinds the
 * adapter with a freshly read map. onResume repeats this so changes saved elsewhere show on
 * return.
 */
package com.jalrovel.qh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends Fragment implements UIListener{

	SearchStockListAdapter adapter;

	EditText searchEt;
	ListView listView;
	StockCode mStockCode;
	
	private SelfDatabaseHelper selfDatabaseHelper;
	private Button btnTb;
	private int tab;
	
	/**
	 * Keys have the form market id, a hyphen, then the trimmed label, so market 1 with label "
	 * 600000 " becomes "1-600000".
	 */
	private Map<String, SelfSec> map = new HashMap<String, SelfSec>();

	private Map<String, SelfSec> getSelfSecMap(){
		List<SelfSec> list = selfDatabaseHelper.getSelfSecs();
		if(list != null && list.size()>0){
			for(SelfSec ss : list){
				String key = ss.getiMarketID() + "-" + ss.getSzLable().trim(); 
				// A later row with the same key replaces the earlier one; the method fills and
				// returns the same map field each time.
				map.put(key, ss);
			}
		}
		return map;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search, null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skipped until refreshUI has supplied results, because itemData stays null until then.
		if(adapter!=null&&itemData!=null){
			adapter.clearList();
			adapter.setItemData(itemData);
			adapter.setMap(getSelfSecMap());
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The most recent search results, kept so onResume can rebind them.
	 */
	private ArrayList<StockCode> itemData;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		selfDatabaseHelper = SelfDatabaseHelper.getInstance(getActivity());
		tab = 0;
		searchEt = (EditText) view.findViewById(R.id.search_et);
		listView = (ListView) view.findViewById(R.id.search_list);
		map = getSelfSecMap();
		adapter = new SearchStockListAdapter(getActivity(), itemData,
				R.layout.list_item_search, map);
		listView.setAdapter(adapter);
		btnTb = (Button) view.findViewById(R.id.search_tb);
		btnTb.requestFocus();
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		// setFilters replaces the whole filter array, so any length limit set in the layout XML no
		// longer applies; only SearchLengthFilter does.
		searchEt.setFilters(new InputFilter[] { new SearchLengthFilter(this) });
		searchEt.addTextChangedListener(new SearchTextWatcher(this));

		// With TYPE_NULL the system keyboard stays hidden, while the visible cursor keeps the
		// field looking editable for the custom keyboard below.
		searchEt.setInputType(InputType.TYPE_NULL);//禁止键盘弹出
		searchEt.setCursorVisible(true);
		searchEt.setOnTouchListener(new SearchTouchListener(this));
		KeyboardUtil keyboardUtil = new KeyboardUtil(getActivity() , getActivity(),
				searchEt);
		keyboardUtil.showKeyboard();
		searchEt.requestFocus();
	}
	@Override
	public void refreshUI(Object... t) {
		// The first argument must be an ArrayList of StockCode; the adapter must already exist, so
		// this may only run after onViewCreated.
		itemData = (ArrayList<StockCode>)t[0];
		adapter.clearList();
		adapter.setItemData(itemData);
		adapter.setMap(getSelfSecMap());
		adapter.notifyDataSetChanged();
	}
}
