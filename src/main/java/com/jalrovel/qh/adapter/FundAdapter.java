/*
 * Supplies fund record rows that scroll sideways together with a header, like the commission list.
 * A new row builds a TextViewColumn holder kept in its tag and registers a FundScrollListener for
 * its scroll view on the header scroll view in rlLayout. It then points the scroll container at
 * that header. Cells show platform name, account, order number, creation time, a type label,
 * money, lost money, the commission detail id and local time.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.Fund;
import com.jalrovel.qh.views.scrollview.InterceptScrollContainer;
import com.jalrovel.qh.views.scrollview.MyHScrollView;

import java.text.DecimalFormat;
import java.util.List;
import android.widget.HorizontalScrollView;

public class FundAdapter extends BaseAdapter {

	/**
	 * Amounts show two decimals: 1000 becomes 1000.00 and 3.456 becomes 3.46.
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	private List<Fund> funds;
	private Context context;
	private RelativeLayout rlLayout;
	private LayoutInflater inflater;
	/**
	 * Indexed by getType(), so only types 0 and 1 have labels; any other value throws when the row
	 * is bound.
	 */
	private String[] types = new String[] { "入金", "出金" };
	private int id_row_layout;

	public FundAdapter(Context context, int id_row_layout, List<Fund> funds,
			RelativeLayout rlLayout) {
		super();
		this.context = context;
		this.funds = funds;
		this.rlLayout = rlLayout;
		this.id_row_layout = id_row_layout;
		inflater = LayoutInflater.from(context);

	}

	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return funds == null ? 0 : funds.size();
	}

	public Object getItem(int arg0) {
		return funds == null ? null : funds.get(arg0);
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View rowView, ViewGroup arg2) {
		TextViewColumn column;
		if (rowView == null) {
			rowView = inflater.inflate(id_row_layout, null);
			column = new TextViewColumn(this);
			MyHScrollView scrollView = (MyHScrollView) rowView
					.findViewById(R.id.horizontalScrollView1);
			column.scrollView = scrollView;
			column.txt1 = (TextView) rowView.findViewById(R.id.textView1);
			column.txt2 = (TextView) rowView.findViewById(R.id.textView2);
			column.txt3 = (TextView) rowView.findViewById(R.id.textView3);
			column.txt4 = (TextView) rowView.findViewById(R.id.textView4);
			column.txt5 = (TextView) rowView.findViewById(R.id.textView5);
			column.txt6 = (TextView) rowView.findViewById(R.id.textView6);
			column.txt7 = (TextView) rowView.findViewById(R.id.textView7);
			column.txt8 = (TextView) rowView.findViewById(R.id.textView8);
			column.txt9 = (TextView) rowView.findViewById(R.id.textView9);

			MyHScrollView headerScrollView = (MyHScrollView) rlLayout
					.findViewById(R.id.horizontalScrollView1);
			InterceptScrollContainer scrollcontainer = (InterceptScrollContainer) rlLayout
					.findViewById(R.id.scroollContainter);

			// The header gains one listener for each new row view, so its listener count grows
			// with the number of rows created, not with the number of items.
			headerScrollView.AddOnScrollChangedListener(new FundScrollListener(
					this, scrollView));
			// Each new row points the container at the same header scroll view.
			scrollcontainer.setMyHScrollView(headerScrollView);
			rowView.setTag(column);
		} else {
			column = (TextViewColumn) rowView.getTag();
		}
		// The cast needs getItem to return a Fund; with a null list getItem returns null, but
		// getCount is 0 then, so the list does not ask for rows.
		Fund d = (Fund) getItem(position);
		column.txt1.setText(d.getPlatname());
		column.txt2.setText(d.getAccount());
		column.txt3.setText(d.getOrdernumber());
		column.txt4.setText(d.getCreatetime());
		column.txt5.setText(types[d.getType()]);
		column.txt6.setText(df.format(d.getMoney()));
		column.txt7.setText(df.format(d.getLostmoney()));
		column.txt8.setText(d.getCommisionmxid());
		column.txt9.setText(d.getLocaltime());
		return rowView;
	}

	/**
	 * Only the reference is swapped; the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setDate(List<Fund> funds) {
		this.funds = funds;
	}

	/**
	 * Per-row cache of the nine cells and the row's scroll view, stored in the row tag so binding
	 * skips findViewById.
	 */
	public static class TextViewColumn {
		HorizontalScrollView scrollView;
		TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9;

		final FundAdapter adapter;

		public TextViewColumn(FundAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
