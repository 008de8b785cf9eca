/*
 * Lists watchlist quotes with name, code, price and percent change. Each getView looks up the four
 * text views in the row again instead of caching them. The base price comes from
 * FurtherRankAdapter.reference, so markets 3 to 8 use the same base as the ranking lists.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.stock.bean.sim_hqinfo;

import java.text.DecimalFormat;

/**
 * 首页自选列表适配器：名称、代码、现价、涨幅，涨跌以昨结算价(市场3..8)或昨收价为基准
 */
public class HomeOptionalAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private sim_hqinfo[] hqinfo;
	/**
	 * Prints two to four decimals, so 3.5 shows as "3.50" and 3.1234 stays "3.1234".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00##");
	private DecimalFormat dfzf = new DecimalFormat("#0.00");
	private int upColor = 0xffff0000;
	private int downColor = 0xff00ff00;

	public HomeOptionalAdapter(Context context, sim_hqinfo[] hqinfo) {
		this.inflater = LayoutInflater.from(context);
		this.hqinfo = hqinfo;
		// colorScheme 1 为绿涨红跌
		if (AppContext.colorScheme == 1) {
			upColor = 0xff00ff00;
			downColor = 0xffff0000;
		}
	}

	@Override
	public int getCount() {
		return hqinfo == null ? 0 : hqinfo.length;
	}

	@Override
	public Object getItem(int position) {
		return hqinfo == null ? null : hqinfo[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_home_optional, null);
		}
		convertView.setBackgroundResource(position % 2 == 0 ? R.drawable.list_item1_selector
				: R.drawable.list_item2_selector);
		sim_hqinfo hq = hqinfo[position];
		TextView name = (TextView) convertView.findViewById(R.id.optional_name);
		TextView code = (TextView) convertView.findViewById(R.id.optional_code);
		TextView price = (TextView) convertView.findViewById(R.id.optional_price);
		TextView zf = (TextView) convertView.findViewById(R.id.optional_zf);
		if (hq == null) {
			return convertView;
		}
		name.setText(hq.codeName == null ? "" : hq.codeName.trim());
		code.setText(new String(hq.code).trim());
		float ref = FurtherRankAdapter.reference(hq);
		// Both "--" cases return early, so nothing is divided by a zero or negative reference; a
		// quote with a price but no reference still shows its price.
		if (hq.Now == 0 || ref <= 0) {
			price.setText(hq.Now == 0 ? "--" : df.format(hq.Now));
			zf.setText("--");
			price.setTextColor(0xffffffff);
			zf.setTextColor(0xffffffff);
			return convertView;
		}
		// Example: reference 20 and price 21 give change 1, shown as "5.00%" in upColor.
		float change = hq.Now - ref;
		int color = change > 0 ? upColor : (change < 0 ? downColor : 0xffffffff);
		price.setText(df.format(hq.Now));
		zf.setText(dfzf.format(change / ref * 100) + "%");
		price.setTextColor(color);
		zf.setTextColor(color);
		return convertView;
	}
}
