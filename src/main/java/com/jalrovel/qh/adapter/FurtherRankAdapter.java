/*
 * Renders quote rows for a ranking table whose right-hand columns scroll sideways. getView
 * inflates a row once, caches its views in a TextViewColumn and registers the row's scroll view
 * with the header's so the row follows it. It then fills the row: it picks a number format from
 * the code's precision, derives change and percent from reference, and writes the texts from
 * columns with colours chosen by coloured. Subclasses override only columns, coloured and
 * newScrollListener, so they share the row layout and the change calculation.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.views.scrollview.MyHScrollView;
import com.jalrovel.qh.views.scrollview.MyHScrollView.OnScrollChangedListener;

import java.text.DecimalFormat;

/**
 * 期货排行列表适配器：每行左侧固定名称和代码，右侧各列随表头(rlLayout中的horizontalScrollView1)横向滚动
 */
public class FurtherRankAdapter extends BaseAdapter {
	/** 右侧可滚动列的id，依次为textView3..textView14 */
	static final int[] COLUMN_IDS = { R.id.textView3, R.id.textView4,
			R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8,
			R.id.textView9, R.id.textView10, R.id.textView11, R.id.textView12,
			R.id.textView13, R.id.textView14 };

	Context context;
	private int id_row_layout;
	private LayoutInflater inflater;
	/**
	 * When null the list shows no rows; setDate replaces it without notifying, so the caller must
	 * call notifyDataSetChanged for the list to redraw.
	 */
	sim_hqinfo[] hqinfo;
	private RelativeLayout rlLayout;
	ListView listView;
	int upColor;
	int downColor;
	private StockDataManager stockData = new StockDataManager();
	/**
	 * Reassigned in getView to each row's precision, so columns and price format with the
	 * precision of the row being drawn.
	 */
	DecimalFormat df = new DecimalFormat("#0.00");
	DecimalFormat dfzf = new DecimalFormat("#0.00");

	public FurtherRankAdapter(Context context, int id_row_layout,
			sim_hqinfo[] hqinfo, RelativeLayout rlLayout) {
		this.context = context;
		this.id_row_layout = id_row_layout;
		this.hqinfo = hqinfo;
		this.rlLayout = rlLayout;
		this.inflater = LayoutInflater.from(context);
		// colorScheme 1 为绿涨红跌，其余为红涨绿跌
		if (AppContext.colorScheme == 1) {
			upColor = 0xff00ff00;
			downColor = 0xffff0000;
		} else {
			upColor = 0xffff0000;
			downColor = 0xff00ff00;
		}
	}

	/**
	 * 设置行情数据
	 */
	public void setDate(sim_hqinfo[] hqinfo) {
		this.hqinfo = hqinfo;
	}

	/**
	 * 缓存listview以便异步获取数据项更新
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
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

	/**
	 * 行内横向滚动条跟随表头滚动的监听器
	 */
	OnScrollChangedListener newScrollListener(MyHScrollView rowScrollView) {
		return new FurtherRankScrollListener(this, rowScrollView);
	}

	/**
	 * 昨结算价(市场3..8)或昨收价，涨跌以它为基准
	 */
	static float reference(sim_hqinfo hq) {
		if (hq.setcode >= 3 && hq.setcode <= 8)
			return hq.Sellp[4];
		return hq.Close;
	}

	/**
	 * 各列文字，顺序同COLUMN_IDS：现价、涨幅、涨跌、成交量、成交额、持仓量、仓差、结算价、开、高、低、昨收
	 */
	String[] columns(sim_hqinfo hq, float change, float percent) {
		// Returns twelve entries, one per COLUMN_IDS id. The price and percent entries show "--"
		// when Now is 0, while open, high, low and close always print a number.
		return new String[] { price(hq, hq.Now), percent(hq, percent),
				price(hq, change), String.valueOf(hq.Volume),
				String.valueOf((long) hq.Amount), String.valueOf(hq.ItemNum),
				String.valueOf(hq.VolInStock - hq.Buyv[3]),
				df.format(hq.Sellp[4]), df.format(hq.Open),
				df.format(hq.Max), df.format(hq.Min), df.format(hq.Close) };
	}

	/** 随涨跌变色的列：现价、涨幅、涨跌 */
	boolean coloured(int column) {
		return column < 3;
	}

	/**
	 * Tests hq.Now rather than value, so the change column also shows "--" when the quote has no
	 * current price.
	 */
	final String price(sim_hqinfo hq, float value) {
		return hq.Now == 0 ? "--" : df.format(value);
	}

	final String percent(sim_hqinfo hq, float value) {
		return hq.Now == 0 ? "--" : dfzf.format(value) + "%";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewColumn holder;
		if (convertView == null) {
			convertView = inflater.inflate(id_row_layout, null);
			holder = new TextViewColumn();
			MyHScrollView rowScrollView = (MyHScrollView) convertView
					.findViewById(R.id.horizontalScrollView1);
			holder.scrollView = rowScrollView;
			holder.txt1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.txt2 = (TextView) convertView.findViewById(R.id.textView2);
			holder.cols = new TextView[COLUMN_IDS.length];
			for (int i = 0; i < COLUMN_IDS.length; i++)
				holder.cols[i] = (TextView) convertView
						.findViewById(COLUMN_IDS[i]);
			// 新建的行只注册一次，表头滚动时各行跟随
			MyHScrollView headScrollView = (MyHScrollView) rlLayout
					.findViewById(R.id.horizontalScrollView1);
			// Runs only for newly inflated rows; a recycled row already follows the header, so
			// registering it again would add a duplicate listener.
			headScrollView.AddOnScrollChangedListener(newScrollListener(rowScrollView));
			// Aligns the new row with the header's current offset, so it does not start at 0 after
			// the header has been scrolled.
			rowScrollView.scrollTo(headScrollView.getScrollX(), 0);
			convertView.setTag(holder);
		} else {
			holder = (TextViewColumn) convertView.getTag();
		}
		convertView.setBackgroundResource(position % 2 == 0 ? R.drawable.list_item1_selector
				: R.drawable.list_item2_selector);

		sim_hqinfo hq = hqinfo[position];
		holder.hq = hq;
		sim_codeinfo codeinfo = stockData.findCodeByString(hq.setcode,
				new String(hq.code));
		// Without code info the precision defaults to 2.
		short xsflag = codeinfo == null ? 2 : stockData.getPrecision(codeinfo);
		// Example: precision 1 gives "#0.0", 2 gives "#0.00", 5 is capped to "#0.000", and 0 or
		// less gives "#0".
		df = new DecimalFormat(xsflag <= 0 ? "#0" : "#0." + "000".substring(0, Math.min(xsflag, 3)));

		float ref = reference(hq);
		// A reference of 0 or less sets change and percent to 0, so nothing is divided by zero.
		// Example: reference 100 and Now 102 give change 2 and percent 2.0, shown as "2.00%".
		float change = ref > 0 ? hq.Now - ref : 0;
		float percent = ref > 0 ? change / ref * 100 : 0;
		int color = change > 0 ? upColor : (change < 0 ? downColor : 0xffffffff);

		holder.txt1.setText(hq.codeName == null ? "" : hq.codeName.trim());
		holder.txt2.setText(new String(hq.code).trim());
		String[] texts = columns(hq, change, percent);
		// Stops at the shorter of the column views and the texts, so a subclass with fewer columns
		// does not run past its array.
		for (int i = 0; i < holder.cols.length && i < texts.length; i++) {
			if (holder.cols[i] == null)
				continue;
			holder.cols[i].setText(texts[i]);
			holder.cols[i].setTextColor(coloured(i) ? color : 0xffffffff);
		}
		return convertView;
	}

	/**
	 * 行视图缓存，hq为该行的行情
	 */
	public static class TextViewColumn {
		HorizontalScrollView scrollView;
		TextView txt1;
		TextView txt2;
		TextView[] cols;
		public sim_hqinfo hq;
	}
}
