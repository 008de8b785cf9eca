/*
 * Lists stock search results and lets each row add the stock to, or drop it from, the watchlist
 * stored through SelfDatabaseHelper. getView builds a "setcode-code" key per row and checks it
 * against the shared map of entries already in the list; that check picks the button image and
 * whether a SearchAddClickListener or SearchRemoveClickListener is attached. Those listeners write
 * the database, update the same map, redraw the list and set isChange for the caller to read.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.entity.StockCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索股票列表适配器
 * @ClassName: SearchStockListAdapter 
 *
 */
public class SearchStockListAdapter extends BaseAdapter {
	Map<String,SelfSec> map;
	Context context;
	SelfDatabaseHelper selfDatabaseHelper;
	private int itemLayout;
	private List<StockCode> itemData;
	private LayoutInflater inflater;
	/**
	 * Set to true by both click listeners once any add or remove happens; nothing here resets it.
	 */
	public boolean isChange = false;

	public SearchStockListAdapter(Context con, List<StockCode> itemdata,
			int layout, Map<String,SelfSec> map) {
		this.context = con;
		this.inflater = LayoutInflater.from(con);
		this.itemLayout = layout;
		this.map = map;
		selfDatabaseHelper =  SelfDatabaseHelper.getInstance(context);
		// A null or empty list becomes a fresh ArrayList so getCount and clearList always have a
		// list; a non-empty list is kept by reference, so clearList also empties the caller's
		// list.
		if (itemdata != null && itemdata.size() > 0) {
			this.itemData = itemdata;
		} else {
			this.itemData = new ArrayList<StockCode>();
		}

	}

	public void clearList(){
		itemData.clear();
		map.clear();
	}

	@Override
	public int getCount() {
		return itemData.size();
	}

	@Override
	public Object getItem(int position) {
		return itemData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Map<String, SelfSec> getMap() {
		return map;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final StockCode item = (StockCode)getItem(position);
		SearchStockViewHolder vh;
		if (convertView == null) {
			convertView = inflater.inflate(itemLayout, null);
			vh = new SearchStockViewHolder(this);
            vh.nameView = (TextView) convertView.findViewById(R.id.search_name);
            vh.codeView = (TextView) convertView.findViewById(R.id.search_code);
            vh.actionButton = (Button) convertView.findViewById(R.id.search_add);
            convertView.setTag(vh);
		}else{
			vh = (SearchStockViewHolder) convertView.getTag();
		}
		// For example setcode 1 and code " 600000 " give "1-600000"; the same key goes to the
		// listener so add and remove touch the same map entry.
		String code = item.getSetcode() + "-" + item.getCode().trim();
		if (position % 2 == 0) { // 行间色设置
			convertView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_item1_selector));
		} else {
			convertView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_item2_selector));
		}
		if (map.containsKey(code.trim())){
			vh.actionButton.setBackgroundResource(R.drawable.search_delete_selector);
			vh.actionButton.setOnClickListener(new SearchRemoveClickListener(this,item,code));
		}else{
			vh.actionButton.setBackgroundResource(R.drawable.search_add_selector);
			vh.actionButton.setOnClickListener(new SearchAddClickListener(this,item,code));
		}
        
        StockCode entity = itemData.get(position);
        vh.nameView.setText(entity.getName().trim());
        vh.codeView.setText(entity.getCode().trim());

		return convertView;

	}

	/**
	 * Only swaps the list; the view changes after notifyDataSetChanged.
	 */
	public void setItemData(List<StockCode> itemData) {
		this.itemData = itemData;
	}
	public void setMap(Map<String, SelfSec> map) {
		this.map = map;
	}


}
