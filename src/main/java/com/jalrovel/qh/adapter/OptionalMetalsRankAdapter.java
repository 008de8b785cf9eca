/*
 * Binds an array of sim_hqinfo quotes to rows of a horizontally scrollable price table. getView
 * reuses a view holder kept in the row's tag and looks up each instrument's decimal precision
 * through StockDataManager. It derives the change and percent from Now against a reference price,
 * colours the price columns by the sign of that change, and ends with currency and unit labels
 * chosen from setcode and code. The sort column and direction are static, so all instances and
 * their callers share one pair of values, while m_Hq, priceChange, df and the other row fields are
 * overwritten on each getView call.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.views.scrollview.MyHScrollView;

import java.text.DecimalFormat;

public class OptionalMetalsRankAdapter extends BaseAdapter {
	/**
	 * Values for sortType; SORT_TIME has the same value 1 as SORT_TYPE_ASC.
	 */
	public static final int SORT_TYPE_DESC = 0;
	public static final int SORT_TYPE_ASC = 1;
	public static final int SORT_TIME = 1;
	private Context context;// 运行上下文
	private sim_hqinfo[] hqinfo;// 数据信息数组
	private LayoutInflater inflater;
	private int id_row_layout;
	private RelativeLayout rlLayout;
	/**
	 * Static, so setSortType changes the direction for every instance of this adapter at once.
	 */
	private static int sortType = 0;// 0降序 1升序
	private static int sortColumn;
	private int upColor;
	private int downColor;

	/**
	 * Scratch fields for the row being bound; each getView call overwrites them, so after a pass
	 * they describe only the last row bound.
	 */
	private sim_hqinfo m_Hq;
	private float priceChange;
	private float changePercent;
	private sim_codeinfo mSimcodeinfo;
	/**
	 * df is replaced for each row according to precision, while dfzf stays at two decimals for the
	 * percent columns, e.g. 5.0 shows as "5.00".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	private DecimalFormat dfzf = new DecimalFormat("#0.00");
	private StockDataManager stockData = new StockDataManager();

	/**
	 * 小数位数
	 */
	private short xsflag = 2;

	public OptionalMetalsRankAdapter(Context context, int id_row_layout,
			sim_hqinfo[] hqinfo, RelativeLayout rlLayout) {
		super();
		this.context = context;
		this.hqinfo = hqinfo;
		this.rlLayout = rlLayout;
		this.id_row_layout = id_row_layout;
		inflater = LayoutInflater.from(context);
		// AppContext.colorScheme is read only here, so an adapter created earlier keeps its old
		// colours after the scheme changes.
		setColor();
	}

	/**
	 * Scheme 1 makes rises 0xff00ff00 and falls 0xffff0000; scheme 0 and every other value give
	 * the reverse, rises 0xffff0000 and falls 0xff00ff00.
	 */
	private void setColor() {
		if (AppContext.colorScheme == 0 || AppContext.colorScheme == 1) {
			if (AppContext.colorScheme == 0) {
				// 红涨绿跌
				this.upColor = 0xffff0000;
				this.downColor = 0xff00ff00;
			} else if (AppContext.colorScheme == 1) {
				// 绿涨红跌
				this.downColor = 0xffff0000;
				this.upColor = 0xff00ff00;
			}
		} else {
			// 红涨绿跌
			this.upColor = 0xffff0000;
			this.downColor = 0xff00ff00;
		}
	}

	public static int getSortColumn() {
		return sortColumn;
	}

	public static int getSortType() {
		return sortType;
	}

	public static void setSortColumn(int sortColumn) {
		OptionalMetalsRankAdapter.sortColumn = sortColumn;
	}

	public static void setSortType(int sortType) {
		OptionalMetalsRankAdapter.sortType = sortType;
	}

	/**
	 * 设置行情数据
	 */
	public void setDate(sim_hqinfo[] hqinfo) {
		// Only swaps the array reference and does not notify the list, so the caller has to call
		// notifyDataSetChanged for the rows to refresh.
		this.hqinfo = hqinfo;
	}

	/**
	 * 清空原有的行情数据
	 */
	public void clearData() {
		// An empty array rather than null, so getCount returns 0 and getItem and getView never
		// reach their null branches.
		this.hqinfo = new sim_hqinfo[0];
	}

	@Override
	public int getCount() {
		return hqinfo == null ? 0 : hqinfo.length;
	}

	@Override
	public Object getItem(int index) {
		// With a non-null array, an index outside 0 to length-1 throws
		// ArrayIndexOutOfBoundsException.
		return hqinfo == null ? null : hqinfo[index];
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (hqinfo == null) {
			return null;
		}

		TextViewColumn columnCache;
		// Only a newly inflated row looks up its TextViews and registers a scroll listener; a
		// recycled row takes the cached holder from its tag and skips both steps.
		if (convertView == null) {
			convertView = inflater.inflate(id_row_layout, null);
			columnCache = new TextViewColumn(this);

			MyHScrollView scrollView = (MyHScrollView) convertView.findViewById(
					R.id.horizontalScrollView1);
			columnCache.scrollView = scrollView;

			columnCache.txt1 = (TextView) convertView
					.findViewById(R.id.textView1);
			columnCache.txt2 = (TextView) convertView
					.findViewById(R.id.textView2);
			columnCache.txt3 = (TextView) convertView
					.findViewById(R.id.textView3);
			columnCache.txt4 = (TextView) convertView
					.findViewById(R.id.textView4);
			columnCache.txt5 = (TextView) convertView
					.findViewById(R.id.textView5);
			columnCache.txt6 = (TextView) convertView
					.findViewById(R.id.textView6);
			columnCache.txt7 = (TextView) convertView
					.findViewById(R.id.textView7);
			columnCache.txt8 = (TextView) convertView
					.findViewById(R.id.textView8);

			columnCache.txt10 = (TextView) convertView
					.findViewById(R.id.textView10);
			columnCache.txt11 = (TextView) convertView
					.findViewById(R.id.textView11);
			columnCache.txt12 = (TextView) convertView
					.findViewById(R.id.textView12);
			columnCache.txt13 = (TextView) convertView
					.findViewById(R.id.textView13);

			columnCache.txt15 = (TextView) convertView
					.findViewById(R.id.textView15);
			columnCache.txt16 = (TextView) convertView
					.findViewById(R.id.textView16);

			// This scroll view comes from rlLayout under the same id as the row's own, and it
			// gains one more listener, holding this adapter and the row's scroll view, for each
			// inflated row.
			MyHScrollView scrollView1 = (MyHScrollView) this.rlLayout
					.findViewById(R.id.horizontalScrollView1);

			scrollView1.AddOnScrollChangedListener(new OptionalMetalsRankScrollListener(this, scrollView));
			convertView.setTag(columnCache);
		} else {
			columnCache = (TextViewColumn) convertView.getTag();
		}

		// The background is set again on every bind because a recycled view can move from an odd
		// position to an even one.
		if (position % 2 == 0) {
			convertView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_item1_selector));
		} else {
			convertView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_item2_selector));
		}

		m_Hq = hqinfo[position];
		columnCache.hq = m_Hq;

		// The code goes to the lookup untrimmed, and the precision found there decides the pattern
		// chosen for df below.
		mSimcodeinfo = stockData.findCodeByString(m_Hq.setcode, new String(
				m_Hq.code));
		xsflag = stockData.getPrecision(mSimcodeinfo);

		// For setcode above 1 the reference is Sellp[4], otherwise Close; e.g. Now 105 against
		// Sellp[4] 100 gives priceChange 5 and changePercent 5.0. If Sellp[4] is not positive, the
		// percent is 0.
		if (m_Hq.setcode > 1) {
			priceChange = m_Hq.Now - m_Hq.Sellp[4];

			if (m_Hq.Sellp[4] * 100 > 0)
				changePercent = priceChange / m_Hq.Sellp[4] * 100.0f;
			else
				changePercent = 0;
		} else {
			priceChange = m_Hq.Now - m_Hq.Close;
			changePercent = priceChange / m_Hq.Close * 100.0f;
		}

		// Precision 0 to 3 selects 0 to 3 decimals; any other value leaves df with the pattern
		// from the previous row, or the initial two decimals.
		if (xsflag == 0)
			df = new DecimalFormat("#0");
		else if (xsflag == 1)
			df = new DecimalFormat("#0.0");
		else if (xsflag == 2)
			df = new DecimalFormat("#0.00");
		else if (xsflag == 3)
			df = new DecimalFormat("#0.000");

		// The unit labels txt15 and txt16 receive upColor in all three branches; the other columns
		// follow the sign, and an unchanged price shows white.
		if (priceChange > 0) {
			columnCache.txt3.setTextColor(upColor);
			columnCache.txt4.setTextColor(upColor);
			columnCache.txt5.setTextColor(upColor);
			columnCache.txt6.setTextColor(upColor);
			columnCache.txt7.setTextColor(upColor);
			columnCache.txt8.setTextColor(upColor);

			columnCache.txt10.setTextColor(upColor);
			columnCache.txt11.setTextColor(upColor);
			columnCache.txt12.setTextColor(upColor);
			columnCache.txt13.setTextColor(upColor);

			columnCache.txt15.setTextColor(upColor);
			columnCache.txt16.setTextColor(upColor);
		} else if (priceChange < 0) {
			columnCache.txt3.setTextColor(downColor);
			columnCache.txt4.setTextColor(downColor);
			columnCache.txt5.setTextColor(downColor);
			columnCache.txt6.setTextColor(downColor);
			columnCache.txt7.setTextColor(downColor);
			columnCache.txt8.setTextColor(downColor);

			columnCache.txt10.setTextColor(downColor);
			columnCache.txt11.setTextColor(downColor);
			columnCache.txt12.setTextColor(downColor);
			columnCache.txt13.setTextColor(downColor);

			columnCache.txt15.setTextColor(upColor);
			columnCache.txt16.setTextColor(upColor);
		} else {
			columnCache.txt3.setTextColor(0xffffffff);
			columnCache.txt4.setTextColor(0xffffffff);
			columnCache.txt5.setTextColor(0xffffffff);

			columnCache.txt6.setTextColor(0xffffffff);
			columnCache.txt7.setTextColor(0xffffffff);
			columnCache.txt8.setTextColor(0xffffffff);

			columnCache.txt10.setTextColor(0xffffffff);
			columnCache.txt11.setTextColor(0xffffffff);
			columnCache.txt12.setTextColor(0xffffffff);
			columnCache.txt13.setTextColor(0xffffffff);

			columnCache.txt15.setTextColor(upColor);
			columnCache.txt16.setTextColor(upColor);
		}

		// Trimmed here, so the unit comparisons below see the code without padding.
		String code = new String(m_Hq.code).trim();
		columnCache.txt1.setText(code);
		String codeName = "";
		if (m_Hq.codeName == null) {
			codeName = "";
		} else {
			codeName = m_Hq.codeName.trim();
		}
		columnCache.txt2.setText(codeName);
		// A Now of exactly 0 shows "--" in the price, change and percent columns, so no change
		// equal to minus the reference price is displayed.
		if (m_Hq.Now == 0.0f) {
			columnCache.txt4.setText("--");
			columnCache.txt5.setText("--");
			columnCache.txt3.setText("--");
		} else {
			columnCache.txt5.setText(df.format(priceChange));
			// In this table txt4 carries the percent with a trailing "%" and txt5 carries the
			// absolute change.
			columnCache.txt4.setText(dfzf.format(changePercent) + "%");
			columnCache.txt3.setText(df.format(m_Hq.Now));
		}

		// Day range as a percent of Sellp[4] for every setcode: Max 110, Min 100 and Sellp[4] 200
		// give 5.0, shown as "5.00%"; it is 0 when Sellp[4] is not positive.
		float d = 0f;
		if (m_Hq.Sellp[4] > 0)
			d = (m_Hq.Max - m_Hq.Min) / m_Hq.Sellp[4] * 100.0f;
		else
			d = 0.0f;
		columnCache.txt6.setText(df.format(m_Hq.Buy));

		columnCache.txt7.setText(df.format(m_Hq.Sell));

		columnCache.txt8.setText(dfzf.format(d) + "%");

		columnCache.txt10.setText(df.format(m_Hq.Close));
		columnCache.txt11.setText(df.format(m_Hq.Open));
		columnCache.txt12.setText(df.format(m_Hq.Max));
		columnCache.txt13.setText(df.format(m_Hq.Min));

		// For setcode 9, codes 5125 and 5131 and any unlisted code return with both labels set;
		// 5132 sets only txt16 and falls through to the "克" label at the end.
		if (m_Hq.setcode == 9) {
			if (code.equals("5125")) {
				columnCache.txt16.setText("港元");
				columnCache.txt15.setText("港两");
				return convertView;
			} else if (code.equals("5132")) {
				columnCache.txt16.setText("人民币");
			} else if (code.equals("5131")) {
				columnCache.txt16.setText("人民币");
				columnCache.txt15.setText("千克");
				return convertView;
			} else {
				columnCache.txt16.setText("美元");
				columnCache.txt15.setText("盎司");
				return convertView;
			}
		} else {
			columnCache.txt16.setText("人民币");
			// Other setcodes always show "人民币". The listed codes match case-insensitively, so "AG"
			// also gets "千克", "cu" gets "吨", and the rest fall through to "克".
			if (code.equalsIgnoreCase("ag") || code.equalsIgnoreCase("ni")
					|| code.equalsIgnoreCase("ag999")
					|| code.equalsIgnoreCase("ag9999")
					|| code.equalsIgnoreCase("agt+d")) {
				columnCache.txt15.setText("千克");
				return convertView;
			}
			if (code.equalsIgnoreCase("cu")) {
				columnCache.txt15.setText("吨");
				return convertView;
			}
		}
		columnCache.txt15.setText("克");

		return convertView;
	}

	/**
	 * View holder stored as the row's tag; hq is set again on each bind so it always points at the
	 * quote the row currently shows.
	 */
	public static class TextViewColumn {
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

		TextView txt15;
		TextView txt16;
		public sim_hqinfo hq;
		final OptionalMetalsRankAdapter adapter;

		public TextViewColumn(OptionalMetalsRankAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
