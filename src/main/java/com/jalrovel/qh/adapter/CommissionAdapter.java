/*
 * Supplies commission rows that scroll sideways together with a header. A new row gets a
 * TextViewColumn holder with its nine cells and its own scroll view, kept in the row's tag so
 * recycled rows skip the lookups. The header scroll view in rlLayout gets a
 * CommissionScrollListener for that row's scroll view, and the scroll container is pointed at the
 * header. Cells show name, account, order number, times, formatted amounts, a percentage and a
 * status label.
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
import com.jalrovel.qh.entity.Commision;
import com.jalrovel.qh.views.scrollview.InterceptScrollContainer;
import com.jalrovel.qh.views.scrollview.MyHScrollView;

import java.text.DecimalFormat;
import java.util.List;
import android.widget.HorizontalScrollView;

public class CommissionAdapter extends BaseAdapter {

	/**
	 * Always two decimals: 12.5 shows as 12.50 and 0 shows as 0.00.
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");
	private List<Commision> commisions;
	private Context context;
	private RelativeLayout rlLayout;
	private LayoutInflater inflater;
	/**
	 * Indexed by getStatus(), so only 0 and 1 have labels; any other status throws when the row is
	 * bound.
	 */
	private String[] status = new String[] { "未处理", "已处理" };
	private int id_row_layout;

	public CommissionAdapter(Context context, int id_row_layout,
			List<Commision> commisions, RelativeLayout rlLayout) {
		super();
		this.context = context;
		this.commisions = commisions;
		this.rlLayout = rlLayout;
		this.id_row_layout = id_row_layout;
		inflater = LayoutInflater.from(context);

	}

	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return commisions == null ? 0 : commisions.size();
	}

	public Object getItem(int arg0) {
		return commisions == null ? null : commisions.get(arg0);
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

			// A listener is added only when a row view is created, so the header holds one per
			// created row, not one per position; recycled rows keep theirs.
			headerScrollView
					.AddOnScrollChangedListener(new CommissionScrollListener(
							this, scrollView));
			scrollcontainer.setMyHScrollView(headerScrollView);
			rowView.setTag(column);
		} else {
			column = (TextViewColumn) rowView.getTag();
		}
		Commision d = (Commision) getItem(position);
		column.txt1.setText(d.getName());
		column.txt2.setText(d.getAccount());
		column.txt3.setText(d.getOrdernumber());
		column.txt4.setText(d.getCreatetime());
		column.txt5.setText(df.format(d.getPaymoney()));
		// The rate is multiplied by 100 without df, so 0.5 shows as 50.0% and 0.25 as 25.0%.
		column.txt6.setText((d.getFanyong() * 100.0) + "%");
		column.txt7.setText(df.format(d.getMoney()));
		column.txt8.setText(status[d.getStatus()]);
		column.txt9.setText(d.getLocaltime());
		return rowView;
	}

	/**
	 * Only the list reference changes; the caller must call notifyDataSetChanged before the rows
	 * redraw.
	 */
	public void setDate(List<Commision> commisions) {
		this.commisions = commisions;
	}

	/**
	 * The holder is kept in each row's tag, and scrollView is the row's scroller that is handed to
	 * the header's listener.
	 */
	public static class TextViewColumn {
		HorizontalScrollView scrollView;
		TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9;

		final CommissionAdapter  adapter;

		public TextViewColumn(CommissionAdapter adapter)
		{
			this.adapter = adapter;
		}
	}
}
