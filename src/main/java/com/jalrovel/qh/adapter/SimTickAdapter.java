/*
 * Shows time-and-sales ticks, one row per tick with time, price and volume. The constructor drops
 * ticks whose index and price are both zero and packs the rest at the front of ticks, recording
 * how many in count; getCount and getView then work only from count, padding short lists with
 * blank rows.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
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
 * 分时成交适配器
 * @ClassName: SimTickAdapter 
 *
 */
public class SimTickAdapter extends ArrayAdapter<PriceTick> {
	private PriceTick[] ticks;
	private int count = 0;
	private LayoutInflater inflater;
	DecimalFormat dfprice;
	public SimTickAdapter(Context context, PriceTick[] object, DecimalFormat dfprice) {
		super(context,0,object);
		this.dfprice = dfprice;
		inflater=LayoutInflater.from(context);
		count = 0;
		if (object != null) {
			PriceTick[] t = new PriceTick[object.length];
			for (int i = 0; i < object.length; i++) {
				PriceTick tick = object[i];
				// With three input ticks where only the middle one has index 0 and price 0, ticks
				// becomes [first, third, null] and count is 2.
				if (tick.index != 0 || tick.price != 0) {
					t[count] = tick;
					count++;
				}
			}
			ticks = t;
		}
	}
	@Override
	public int getCount() {
		// Fewer than ten real ticks still give eleven rows; with count 4, rows 4 to 10 are blank.
		// From ten ticks on, the row count equals count.
		return count < 10 ? 11 : count;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		PriceTick tick = position < count ? ticks[position] : null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.sim_tick_item, null);
		}
		// Also covers a null input array, where count is 0 and ticks is never read; text is
		// cleared because a recycled row may still show an earlier tick.
		if (position > count - 1) {
            TextView tv_min = (TextView) convertView.findViewById(R.id.tv_min);
            TextView tv_now = (TextView) convertView.findViewById(R.id.tv_now);
            TextView tv_nowvol = (TextView) convertView.findViewById(R.id.tv_nowvol);
            tv_min.setText("");
            tv_now.setText("");
            tv_nowvol.setText("");
		} else {
            TextView tv_min = (TextView) convertView.findViewById(R.id.tv_min);
            TextView tv_now = (TextView) convertView.findViewById(R.id.tv_now);
            TextView tv_nowvol = (TextView) convertView.findViewById(R.id.tv_nowvol);
            tv_min.setText(CanvasHelper.formatTime(tick.index));
            tv_now.setText(dfprice.format(tick.price));
            tv_nowvol.setText(tick.count + "");
		}
		return convertView;
	}
	
	

}
