/*
 * Binds an array of sim_hqinfo quotes to five-column list rows: code, name, price, change and
 * percent. getView reuses a view holder from the row's tag and looks up each instrument's decimal
 * precision through StockDataManager. It computes the change from Now against Sellp[4] when
 * setcode is above 1 and against Close otherwise, then colours the three numeric columns by its
 * sign. The sort column and direction are static and shared by all instances, and the row scratch
 * fields are overwritten on each bind.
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

public class RankZfbAdapter extends BaseAdapter {
	public static final int SORT_TYPE_DESC = 0;
	public static final int SORT_TYPE_ASC = 1;
	public static final int SORT_TIME = 1;
	private Context context;// 运行上下文
	private sim_hqinfo[] hqinfo;// 数据信息数组
	private LayoutInflater inflater;
	private int id_row_layout;
	private RelativeLayout rlLayout;
	/**
	 * Static, so setSortType changes the direction for every instance at once.
	 */
	private static int sortType = 0;// 0降序 1升序
	private static int sortColumn;
	private int upColor;
	private int downColor;

	private sim_hqinfo m_Hq;
	private float priceChange;
	private float changePercent;
	private sim_codeinfo mSimcodeinfo;
	private DecimalFormat df = new DecimalFormat("#0.00");
	private DecimalFormat dfzf = new DecimalFormat("#0.00");
	private StockDataManager stockData = new StockDataManager();

	/**
	 * 小数位数
	 */
	private short xsflag = 2;

	public RankZfbAdapter(Context context, int id_row_layout, sim_hqinfo[] hqinfo, RelativeLayout rlLayout) {
		super();
		this.context = context;
		this.hqinfo = hqinfo;
		this.rlLayout = rlLayout;
		this.id_row_layout = id_row_layout;
		inflater = LayoutInflater.from(context);
		setColor();
	}

	/**
	 * Scheme 1 makes rises 0xff00ff00 and falls 0xffff0000; scheme 0 and any other value reverse
	 * that.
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
		RankZfbAdapter.sortColumn = sortColumn;
	}

	public static void setSortType(int sortType) {
		RankZfbAdapter.sortType = sortType;
	}

	/**
	 * 设置行情数据
	 */
	public void setDate(sim_hqinfo[] hqinfo) {
		// Only replaces the reference, so the caller must call notifyDataSetChanged to refresh the
		// list.
		this.hqinfo = hqinfo;
	}

	/**
	 * 清空原有的行情数据
	 */
	public void clearData() {
		// An empty array keeps getCount at 0 without going through the null branches.
		this.hqinfo = new sim_hqinfo[0];
	}

	@Override
	public int getCount() {
		return hqinfo == null ? 0 : hqinfo.length;
	}

	@Override
	public Object getItem(int index) {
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
		// Only inflated rows look up their views and add a listener, holding the row's own scroll
		// view, to the rlLayout scroll view, so there is one listener per inflated row.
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

			MyHScrollView scrollView1 = (MyHScrollView) this.rlLayout
					.findViewById(R.id.horizontalScrollView1);

			scrollView1.AddOnScrollChangedListener(new RankZfbScrollListener(this, scrollView));
			convertView.setTag(columnCache);
		} else {
			columnCache = (TextViewColumn) convertView.getTag();
		}

		// The background is chosen again on each bind because a recycled view can change from odd
		// to even position.
		if (position % 2 == 0) {
			convertView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_item1_selector));
		} else {
			convertView.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_item2_selector));
		}

		m_Hq = hqinfo[position];
		columnCache.hq = m_Hq;

		mSimcodeinfo = stockData.findCodeByString(m_Hq.setcode, new String(
				m_Hq.code));
		xsflag = stockData.getPrecision(mSimcodeinfo);

		// Example: setcode 2, Now 98 and Sellp[4] 100 give priceChange -2 and changePercent -2.0,
		// shown as "-2.00%". With a reference price of 0, float division yields an infinite or NaN
		// percent rather than throwing.
		if (m_Hq.setcode > 1) {
			priceChange = m_Hq.Now - m_Hq.Sellp[4];
			changePercent = priceChange / m_Hq.Sellp[4] * 100.0f;
		} else {
			priceChange = m_Hq.Now - m_Hq.Close;
			changePercent = priceChange / m_Hq.Close * 100.0f;
		}

		// Precision 0 to 3 selects that many decimals; any other value keeps the pattern df had
		// from the previous row.
		if (xsflag == 0)
			df = new DecimalFormat("#0");
		else if (xsflag == 1)
			df = new DecimalFormat("#0.0");
		else if (xsflag == 2)
			df = new DecimalFormat("#0.00");
		else if (xsflag == 3)
			df = new DecimalFormat("#0.000");

		if (priceChange > 0) {
			columnCache.txt3.setTextColor(upColor);
			columnCache.txt4.setTextColor(upColor);
			columnCache.txt5.setTextColor(upColor);
		} else if (priceChange < 0) {
			columnCache.txt3.setTextColor(downColor);
			columnCache.txt4.setTextColor(downColor);
			columnCache.txt5.setTextColor(downColor);

		} else {
			columnCache.txt3.setTextColor(0xffffffff);
			columnCache.txt4.setTextColor(0xffffffff);
			columnCache.txt5.setTextColor(0xffffffff);
		}

		// Neither the code nor the name is trimmed here, so any padding in the stored values
		// appears in the row.
		columnCache.txt1.setText(new String(m_Hq.code));
		String codeName = "";
		if (m_Hq.codeName == null) {
			codeName = "";
		} else {
			codeName = m_Hq.codeName;
		}
		columnCache.txt2.setText(codeName);
		// A Now of exactly 0 shows "--" in all three numeric columns.
		if (m_Hq.Now == 0.0f) {
			columnCache.txt4.setText("--");
			columnCache.txt5.setText("--");
			columnCache.txt3.setText("--");
		} else {
			// Here txt4 carries the change and txt5 the percent, the reverse of the column order
			// in OptionalMetalsRankAdapter.
			columnCache.txt4.setText(df.format(priceChange));
			columnCache.txt5.setText(dfzf.format(changePercent) + "%");
			columnCache.txt3.setText(df.format(m_Hq.Now));
		}

		return convertView;
	}

	/**
	 * View holder kept as the row's tag; hq is refreshed on each bind to the quote the row
	 * currently shows.
	 */
	public static class TextViewColumn {
		HorizontalScrollView scrollView;
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
		TextView txt5;

		public sim_hqinfo hq;
		final RankZfbAdapter adapter;

		public TextViewColumn(RankZfbAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
