/*
 * Binds a list of PayHistory records to rows of a horizontally scrollable table, using a view
 * holder kept in each row's tag. Each bind writes amount, type label, account, description and
 * creation time into five columns. When a row is newly inflated, the scroll view in rlLayout gets
 * a listener holding the row's own scroll view and is handed to the InterceptScrollContainer that
 * is also found in rlLayout.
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

import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.PayHistory;
import com.jalrovel.qh.views.scrollview.InterceptScrollContainer;
import com.jalrovel.qh.views.scrollview.MyHScrollView;

import java.text.DecimalFormat;
import java.util.List;

public class PayHistoryAdapter extends BaseAdapter{

	private Context context;// 运行上下文
	private List<PayHistory> payHistories;// 数据信息数组
	private LayoutInflater inflater;
	private int id_row_layout;
	private RelativeLayout rlLayout;

	private DecimalFormat df = new DecimalFormat("#0.00");

	/**
	 * getType() indexes this array directly, so it must return 0 or 1; any other value throws
	 * ArrayIndexOutOfBoundsException in getView.
	 */
	private String [] types = new String[]{"平台转账","银行出金"};
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param id_row_layout
	 *            数据行布局
	 * @param payHistories
	 *            数据类
	 */
	public PayHistoryAdapter(Context context, int id_row_layout, List<PayHistory> payHistories, RelativeLayout rlLayout) {
		super();
		this.context = context;
		this.payHistories = payHistories;
		this.rlLayout = rlLayout;
		this.id_row_layout = id_row_layout;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 设置数据
	 */
	public void setDate(List<PayHistory> payHistories) {
		// Only swaps the list reference, so the caller must call notifyDataSetChanged for the rows
		// to refresh.
		this.payHistories = payHistories;
	}

	@Override
	public int getCount() {
		return payHistories == null ? 0 : payHistories.size();
	}

	@Override
	public Object getItem(int index) {
		return payHistories == null ? null : payHistories.get(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		TextViewColumn columnCache;
		// View lookups and listener registration run only when a row is inflated; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(id_row_layout, null);
			columnCache = new TextViewColumn(this);
	
			MyHScrollView scrollView = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			columnCache.scrollView = scrollView; 
			
			columnCache.txt1 = (TextView) convertView.findViewById(R.id.textView1);
			columnCache.txt2 = (TextView) convertView.findViewById(R.id.textView2);
			columnCache.txt3 = (TextView) convertView.findViewById(R.id.textView3);
			columnCache.txt4 = (TextView) convertView.findViewById(R.id.textView4);
			columnCache.txt5 = (TextView) convertView.findViewById(R.id.textView5);
			
			columnCache.txt6 = (TextView) convertView.findViewById(R.id.textView6);
			columnCache.txt7 = (TextView) convertView.findViewById(R.id.textView7);
			columnCache.txt8 = (TextView) convertView.findViewById(R.id.textView8);
			columnCache.txt9 = (TextView) convertView.findViewById(R.id.textView9);

			MyHScrollView scrollView1 = (MyHScrollView) this.rlLayout.findViewById(R.id.horizontalScrollView1);
			// Both views come from rlLayout, not from the row, so every row shares the same pair.
			InterceptScrollContainer interceptScrollContainer = (InterceptScrollContainer) this.rlLayout.findViewById(R.id.scroollContainter);
			
			scrollView1.AddOnScrollChangedListener(new PayHistoryScrollListener(this, scrollView));
			
			// Runs for each inflated row and sets the same scroll view on the container each time.
			interceptScrollContainer.setMyHScrollView(scrollView1);
			
			convertView.setTag(columnCache);
		} else {
			columnCache = (TextViewColumn) convertView.getTag();
		}
		PayHistory payHistory = (PayHistory) getItem(position);
		// Amounts always show two decimals, e.g. 12.5 becomes "12.50".
		columnCache.txt1.setText(df.format(payHistory.getMoney()));

		columnCache.txt2.setText(types[payHistory.getType()]);
		columnCache.txt3.setText(payHistory.getAccount());
		columnCache.txt4.setText(payHistory.getDescrition());
		columnCache.txt5.setText(payHistory.getCreatime());
		
		return convertView;
	}

	public static class TextViewColumn {
		/**
		 * Holder kept as the row's tag, so a recycled row skips the findViewById calls.
		 */
		final PayHistoryAdapter adapter;
		TextView txt1;//资金数值
		TextView txt2;//方向
		TextView txt3;//账户
		TextView txt4;//说明
		TextView txt5;//申请日期
		
		TextView txt6;
		TextView txt7;
		TextView txt8;
		TextView txt9;
		HorizontalScrollView scrollView;
		
		public TextViewColumn(PayHistoryAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
