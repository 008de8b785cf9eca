/*
 * Renders a horizontally scrollable quote ranking in which each row shows one sim_hqinfo: code,
 * name, latest price, change and percent, bid and ask, range, open, high, low, close, currency and
 * unit. getView works out a reference price from the quote's setcode and formats prices to the
 * precision StockDataManager reports for the code. It colors fields up or down against that
 * reference, using a palette chosen by setColor from AppContext.colorScheme. Each new row's scroll
 * view is tied to the header scroll view inside rlLayout through a MetalsRankScrollListener. Sort
 * column and direction live in static fields, so every instance reads the same values.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.views.scrollview.MyHScrollView;

import java.text.DecimalFormat;
import android.widget.HorizontalScrollView;

public class MetalsRankAdapter extends BaseAdapter {
	/**
	 * 排序正方向(升序)
	 */
	public static final int SORT_TYPE_ASC = 1;
	/**
	 * 排序反方向(降序)
	 */
	public static final int SORT_TYPE_DESC = 0;
	/**
	 * Static like sortColumn, so a value set through setSortType is seen by every instance and by
	 * getSortType.
	 */
	private static int sortType;

	public static final int SORT_TIME = 1;//时间
	
	private static int sortColumn;

	private int downColor;
	private int upColor;

	public static int getSortColumn() {
		return sortColumn;
	}

	public static int getSortType() {
		return sortType;
	}

	private void setColor() {
		// Scheme 0 paints rises red and falls green, scheme 1 swaps them, and any other value
		// falls back to scheme 0. This runs only from the constructor, so a later change to
		// AppContext.colorScheme affects only adapters built afterwards.
		if (AppContext.colorScheme == 0 || AppContext.colorScheme == 1) {
			if (AppContext.colorScheme == 0) {
				upColor = Color.RED;
				downColor = Color.GREEN;
			} else if (AppContext.colorScheme == 1) {
				upColor = Color.GREEN;
				downColor = Color.RED;
			}
		} else {
			upColor = Color.RED;
			downColor = Color.GREEN;
		}
	}

	public static void setSortColumn(int sortColumn) {
		MetalsRankAdapter.sortColumn = sortColumn;
	}
	/**
	 * 设置正反排序
	 * 
	 * @param sortType
	 */
	public static void setSortType(int sortType) {
		MetalsRankAdapter.sortType = sortType;

	}
	/**
	 * priceFormat is replaced per row in getView according to the code's precision, while
	 * percentFormat stays at two decimals.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("#0.00");
	private DecimalFormat percentFormat = new DecimalFormat("#0.00");
	private Context context;
	private int id_row_layout;
	private LayoutInflater inflater;
	private sim_hqinfo[] hqinfo;
	private RelativeLayout rlLayout;
	/**
	 * m_Hq, priceChange, changePercent, mSimcodeinfo and xsflag are scratch fields rewritten for
	 * each row in getView, not per-row state.
	 */
	private sim_hqinfo m_Hq;
	private float priceChange;
	private float changePercent;
	private StockDataManager stockData = new StockDataManager();
	private sim_codeinfo mSimcodeinfo;

	private short xsflag = 2;// 显示小数位数
	public MetalsRankAdapter(Context context, int id_row_layout,
			sim_hqinfo[] hqinfo, RelativeLayout rlLayout) {
		this.context = context;
		this.hqinfo = hqinfo;
		this.rlLayout = rlLayout;
		this.id_row_layout = id_row_layout;
		this.inflater = LayoutInflater.from(context);
		setColor();
	}

	public void clearData() {
		// Leaves an empty array, so getCount returns 0.
		hqinfo = new sim_hqinfo[0];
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
		if (hqinfo == null)
			return null;

		TextViewColumn holder = null;
		// New rows cache their views in a holder stored as the tag, and only then is the row's
		// scroll view registered with the header scroll view found in rlLayout. Recycled rows skip
		// both steps, so each row view registers one listener.
		if (convertView == null) {
			convertView = inflater.inflate(id_row_layout, null);
			holder = new TextViewColumn(this);
			MyHScrollView rowScrollView = (MyHScrollView)convertView.findViewById(R.id.horizontalScrollView1);
			holder.scrollView = rowScrollView;
			holder.txt1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.txt2 = (TextView) convertView.findViewById(R.id.textView2);
			holder.txt3 = (TextView) convertView.findViewById(R.id.textView3);
			holder.txt4 = (TextView) convertView.findViewById(R.id.textView4);
			holder.txt5 = (TextView) convertView.findViewById(R.id.textView5);
			holder.txt6 = (TextView) convertView.findViewById(R.id.textView6);
			holder.txt7 = (TextView) convertView.findViewById(R.id.textView7);
			holder.txt8 = (TextView) convertView.findViewById(R.id.textView8);
			holder.txt10 = (TextView) convertView.findViewById(R.id.textView10);
			holder.txt11 = (TextView) convertView.findViewById(R.id.textView11);
			holder.txt12 = (TextView) convertView.findViewById(R.id.textView12);
			holder.txt13 = (TextView) convertView.findViewById(R.id.textView13);
			holder.txt14 = (TextView) convertView.findViewById(R.id.textView14);
			holder.txt15 = (TextView) convertView.findViewById(R.id.textView15);
			holder.txt16 = (TextView) convertView.findViewById(R.id.textView16);
			
			// rlLayout must contain a MyHScrollView with id horizontalScrollView1, since the
			// lookup result is used directly.
			MyHScrollView test = (MyHScrollView)rlLayout.findViewById(R.id.horizontalScrollView1);
			test.AddOnScrollChangedListener(new MetalsRankScrollListener(this,rowScrollView));
			convertView.setTag(holder);
		} else {
			holder = (TextViewColumn) convertView.getTag();
		}

		if (position % 2 == 0) {
			convertView
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.list_item1_selector));
		} else {
			convertView
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.list_item2_selector));
		}

		m_Hq = hqinfo[position];
		holder.hq = m_Hq;
		// The code bytes are turned into a String to look up the code info, whose precision in
		// decimal places drives priceFormat below.
		mSimcodeinfo = stockData.findCodeByString(m_Hq.setcode,
				new String(m_Hq.code));
		xsflag = stockData.getPrecision(mSimcodeinfo);
		// The reference price depends on setcode: 9 uses Close, 8 and 10 use Sellp[4], and any
		// other set shows no change. For example, Now 402 against a reference of 400 gives
		// priceChange 2 and changePercent 0.5. A reference of zero or below gives 0 and 0 instead
		// of dividing.
		if (m_Hq.setcode == 9) {
			if (m_Hq.Close * (float) 100 > 0) {
				priceChange = m_Hq.Now - m_Hq.Close;
				changePercent = priceChange / m_Hq.Close * 100;
			} else {
				priceChange = 0;
				changePercent = 0;
			}
		} else if (m_Hq.setcode == 8 || m_Hq.setcode == 10) {
			if (m_Hq.Sellp[4] * (float) 100 > 0) {
				priceChange = m_Hq.Now - m_Hq.Sellp[4];
				changePercent = priceChange / m_Hq.Sellp[4] * 100;
			} else {
				priceChange = 0;
				changePercent = 0;
			}
		} else {
			priceChange = 0;
			changePercent = 0;
		}

		// Precision 0 to 3 picks the matching pattern, and any other value keeps whatever
		// priceFormat the previous row left.
		if (xsflag == 0)
			priceFormat = new DecimalFormat("#0");
		else if (xsflag == 1)
			priceFormat = new DecimalFormat("#0.0");
		else if (xsflag == 2)
			priceFormat = new DecimalFormat("#0.00");
		else if (xsflag == 3)
			priceFormat = new DecimalFormat("#0.000");
		// Rising, falling and flat quotes color the price, percent, change, range, reference,
		// open, high and low fields. txt14 to txt16 are set white after this block in every case.
		if (priceChange > 0) {
			holder.txt3.setTextColor(upColor);
			holder.txt4.setTextColor(upColor);
			holder.txt5.setTextColor(upColor);
			holder.txt8.setTextColor(upColor);
		
			holder.txt10.setTextColor(upColor);
			holder.txt11.setTextColor(upColor);
			holder.txt12.setTextColor(upColor);
			holder.txt13.setTextColor(upColor);

			holder.txt15.setTextColor(upColor);
			holder.txt16.setTextColor(upColor);
		} else if (priceChange < 0) {
			holder.txt3.setTextColor(downColor);
			holder.txt4.setTextColor(downColor);
			holder.txt5.setTextColor(downColor);
			holder.txt8.setTextColor(downColor);
			
			holder.txt10.setTextColor(downColor);
			holder.txt11.setTextColor(downColor);
			holder.txt12.setTextColor(downColor);
			holder.txt13.setTextColor(downColor);
		} else {
			holder.txt3.setTextColor(Color.WHITE);
			holder.txt4.setTextColor(Color.WHITE);
			holder.txt5.setTextColor(Color.WHITE);
			holder.txt8.setTextColor(Color.WHITE);

			holder.txt10.setTextColor(Color.WHITE);
			holder.txt11.setTextColor(Color.WHITE);
			holder.txt12.setTextColor(Color.WHITE);
			holder.txt13.setTextColor(Color.WHITE);
		}
		holder.txt14.setTextColor(Color.WHITE);

		holder.txt15.setTextColor(Color.WHITE);
		holder.txt16.setTextColor(Color.WHITE);

		String str = new String(m_Hq.code).trim();
		holder.txt1.setText(str);
		holder.txt2.setText(m_Hq.codeName == null ? "" : m_Hq.codeName.trim());
		// A latest price of zero shows dashes for price, change, percent, bid and ask, while
		// range, open, high, low and close are still formatted below.
		if (m_Hq.Now == 0) {
			holder.txt4.setText("--");
			holder.txt5.setText("--");
			holder.txt3.setText("--");

			holder.txt6.setText("--");
			holder.txt7.setText("--");
		} else {
			holder.txt5.setText(priceFormat.format(priceChange));
			holder.txt4.setText(percentFormat.format(changePercent) + "%");
			holder.txt3.setText(priceFormat.format(m_Hq.Now));

			holder.txt6.setText(priceFormat.format(m_Hq.Buyp[0]));
			holder.txt7.setText(priceFormat.format(m_Hq.Sellp[0]));
		}

		// Range is high minus low as a percent of the reference price, which is Close for setcode
		// 9 and Sellp[4] for every other set. High 405 and low 395 against 400 give 2.50%.
		float wave = 0;
		if (m_Hq.setcode == 9) {
			if (m_Hq.Close > 0) {
				wave = (m_Hq.Max - m_Hq.Min) / m_Hq.Close * 100;
			} else {
				wave = 0;
			}
		} else {
			if (m_Hq.Sellp[4] > 0) {
				wave = (m_Hq.Max - m_Hq.Min) / m_Hq.Sellp[4] * 100;
			} else {
				wave = 0;
			}
		}
		holder.txt8.setText(percentFormat.format(wave) + "%");// 波动

		// txt10 shows the reference price used above, while txt14 always shows Close.
		if (m_Hq.setcode == 9)
			holder.txt10.setText(priceFormat.format(m_Hq.Close));
		else
			holder.txt10.setText(priceFormat.format(m_Hq.Sellp[4]));
		holder.txt11.setText(priceFormat.format(m_Hq.Open));
		holder.txt12.setText(priceFormat.format(m_Hq.Max));
		holder.txt13.setText(priceFormat.format(m_Hq.Min));
		holder.txt14.setText(priceFormat.format(m_Hq.Close));
	
		// Set 9 picks currency and unit by code: 5125 gives Hong Kong dollars per tael, 5132 yuan
		// per gram, 5131 yuan per kilogram, and anything else US dollars per ounce. Buy, sell,
		// open, high and low are then colored against Close.
		if (m_Hq.setcode == 9) {
			if (str.equals("5125")) {
				holder.txt16.setText("港元");
				holder.txt15.setText("港两");
			} else if (str.equals("5132")) {
				holder.txt16.setText("人民币");
				holder.txt15.setText("克");
			} else if (str.equals("5131")) {
				holder.txt16.setText("人民币");
				holder.txt15.setText("千克");
			} else {
				holder.txt16.setText("美元");
				holder.txt15.setText("盎司");
			}
			if (m_Hq.Buy > m_Hq.Close) {
				holder.txt6.setTextColor(upColor);
			} else if (m_Hq.Buy < m_Hq.Close) {
				holder.txt6.setTextColor(downColor);
			} else {
				holder.txt6.setTextColor(Color.WHITE);
			}

			if (m_Hq.Sell > m_Hq.Close) {
				holder.txt7.setTextColor(upColor);
			} else if (m_Hq.Sell < m_Hq.Close) {
				holder.txt7.setTextColor(downColor);
			} else {
				holder.txt7.setTextColor(Color.WHITE);
			}

			if (m_Hq.Open > m_Hq.Close) {
				holder.txt11.setTextColor(upColor);
			} else if (m_Hq.Open < m_Hq.Close) {
				holder.txt11.setTextColor(downColor);
			} else {
				holder.txt11.setTextColor(Color.WHITE);
			}

			if (m_Hq.Max > m_Hq.Close) {
				holder.txt12.setTextColor(upColor);
			} else if (m_Hq.Max < m_Hq.Close) {
				holder.txt12.setTextColor(downColor);
			} else {
				holder.txt12.setTextColor(Color.WHITE);
			}

			if (m_Hq.Min > m_Hq.Close) {
				holder.txt13.setTextColor(upColor);
			} else if (m_Hq.Min < m_Hq.Close) {
				holder.txt13.setTextColor(downColor);
			} else {
				holder.txt13.setTextColor(Color.WHITE);
			}
		} else {
			// Other sets are priced in yuan. The codes ag, ni, ag999, ag9999 and agt+d (ignoring
			// case) use kilograms, cu uses tonnes, and the rest use grams. The same fields are
			// colored against Sellp[4].
			holder.txt16.setText("人民币");
            if (str.equalsIgnoreCase("ag")
                    || str.equalsIgnoreCase("ni")
                    || str.equalsIgnoreCase("ag999")
                    || str.equalsIgnoreCase("ag9999")
                    || str.equalsIgnoreCase("agt+d")) {
                holder.txt15.setText("千克");
            } else if (str.equalsIgnoreCase("cu"))
                holder.txt15.setText("吨");
            else
                holder.txt15.setText("克");

			// txt6 displays Buyp[0], but its color follows Buy against the reference.
			if (m_Hq.Buy > m_Hq.Sellp[4]) {
				holder.txt6.setTextColor(upColor);
			} else if (m_Hq.Buy < m_Hq.Sellp[4]) {
				holder.txt6.setTextColor(downColor);
			} else {
				holder.txt6.setTextColor(Color.WHITE);
			}

			if (m_Hq.Sell > m_Hq.Sellp[4]) {
				holder.txt7.setTextColor(upColor);
			} else if (m_Hq.Sell < m_Hq.Sellp[4]) {
				holder.txt7.setTextColor(downColor);
			} else {
				holder.txt7.setTextColor(Color.WHITE);
			}

			if (m_Hq.Open > m_Hq.Sellp[4]) {
				holder.txt11.setTextColor(upColor);
			} else if (m_Hq.Open < m_Hq.Sellp[4]) {
				holder.txt11.setTextColor(downColor);
			} else {
				holder.txt11.setTextColor(Color.WHITE);
			}

			if (m_Hq.Max > m_Hq.Sellp[4]) {
				holder.txt12.setTextColor(upColor);
			} else if (m_Hq.Max < m_Hq.Sellp[4]) {
				holder.txt12.setTextColor(downColor);
			} else {
				holder.txt12.setTextColor(Color.WHITE);
			}

			if (m_Hq.Min > m_Hq.Sellp[4]) {
				holder.txt13.setTextColor(upColor);
			} else if (m_Hq.Min < m_Hq.Sellp[4]) {
				holder.txt13.setTextColor(downColor);
			} else {
				holder.txt13.setTextColor(Color.WHITE);
			}
		}
		return convertView;
	}

	/**
	 * Replaces the array reference, and rows pick it up the next time the list asks for views.
	 */
	public void setDate(sim_hqinfo[] hqinfo) {
		this.hqinfo = hqinfo;
	}

	public static class TextViewColumn {

		/**
		 * Row holder kept in the view's tag, where hq is the quote last bound to the row.
		 */
		final MetalsRankAdapter adapter;

		public TextViewColumn(MetalsRankAdapter adapter){
			this.adapter = adapter;
		}
		HorizontalScrollView scrollView;
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
		TextView txt5;
		TextView txt6;
		TextView txt7;
		TextView txt8;
		TextView txt10;
		TextView txt11;
		TextView txt12;
		TextView txt13;
		TextView txt14;
		TextView txt15;
		TextView txt16;

		public sim_hqinfo hq; 
	}
}
