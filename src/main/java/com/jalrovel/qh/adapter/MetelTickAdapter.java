/*
 * Lists tick-by-tick trades for a metals quote, one row per PriceTick with time, price, change and
 * volume. The constructor compacts the incoming array, keeping only ticks whose index or price is
 * non-zero. getView fills rows from that compacted array and pads short lists with blank rows. The
 * volume column is shown only for setcode 8.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.stock.CanvasHelper;
import com.jalrovel.qh.stock.bean.PriceTick;

import java.text.DecimalFormat;

/**
 * 金属行情逐笔成交明细的列表适配器
 */
public class MetelTickAdapter extends ArrayAdapter<PriceTick> {

	private PriceTick[] ticks;

	private LayoutInflater inflater;
	DecimalFormat dfprice;// 显示价格

	/**
	 * Number of kept ticks at the front of ticks, with entries from count onward null.
	 */
	private int count = 0;
	private short setcode;

	public MetelTickAdapter(Context context, PriceTick[] ads,
			DecimalFormat dfprice, short setcode) {
		super(context, 0, ads);
		count = 0;
		this.dfprice = dfprice;
		inflater = LayoutInflater.from(context);
		this.setcode = setcode;
		if (ads != null) {
			PriceTick[] ts = new PriceTick[ads.length];
			for (PriceTick p : ads) {
				// A tick with both index and price zero is skipped as empty, so for five ticks of
				// which two are all-zero, count ends at 3.
				if (p.index != 0 || p.price != 0) {
					ts[count++] = p;
				}
			}
			this.ticks = ts;
		}
	}

	@Override
	public int getCount() {
		// Fewer than 10 kept ticks yield 11 rows with the extras blank, so 4 ticks are followed by
		// 7 blank rows. 10 or more ticks give exactly count rows.
		return count < 10 ? 11 : count;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceTick item = position < count ? ticks[position] : null;
		if (convertView == null)
			convertView = inflater.inflate(R.layout.sim_tick_item_metal, null);

		// Positions from count onward have no tick and get empty text.
		if (position > count - 1) {
			TextView txtMin = (TextView) convertView.findViewById(R.id.tv_min);
			TextView txtNow = (TextView) convertView.findViewById(R.id.tv_now);
			TextView txtNowvol = (TextView) convertView
					.findViewById(R.id.tv_nowvol);
			TextView txtVol = (TextView) convertView.findViewById(R.id.tv_vol);
			if (setcode != 8) {
				txtVol.setVisibility(View.GONE);
			}
			txtMin.setText("");
			txtNow.setText("");
			txtNowvol.setText("");
			txtVol.setText("");

		} else {
			TextView txtMin = (TextView) convertView.findViewById(R.id.tv_min);
			TextView txtNow = (TextView) convertView.findViewById(R.id.tv_now);
			TextView txtNowvol = (TextView) convertView
					.findViewById(R.id.tv_nowvol);
			TextView txtVol = (TextView) convertView.findViewById(R.id.tv_vol);

			txtMin.setText(CanvasHelper.formatTime(item.index));
			txtNow.setText(dfprice.format(item.price));
			txtVol.setText(item.count + "");

			txtNowvol.setText(item.count + "");
			// The change column shows the signed change with a red up arrow or a green down arrow,
			// and stays empty when the change is zero.
			if (item.change > 0) {
				txtNowvol.setTextColor(Color.RED);
				txtNowvol.setText(dfprice.format(item.change) + "↑");
			} else if (item.change < 0) {
				txtNowvol.setTextColor(Color.GREEN);
				txtNowvol.setText(dfprice.format(item.change) + "↓");
			} else {
				txtNowvol.setText("");
			}
			if (setcode != 8) {
				txtVol.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
