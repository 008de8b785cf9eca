/*
 * Shows five stacked rows of quote data, each inflated from the same item layout, with a divider
 * image after every row and row colours that alternate between even and odd. The constructor
 * builds the rows once and keeps them in a map keyed by row index. setDisplayList then fills each
 * row from a sim_hqinfo entry: name, current price formatted to the code's precision, and
 * percentage change coloured by sign. Each row also gets a click handler built from this view, its
 * index and its quote.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.stock.StockDataManager;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;

import java.text.DecimalFormat;
import java.util.WeakHashMap;

public class FakeListView extends LinearLayout{
	/**
	 * Looked up on each row update to find the code info and its display precision.
	 */
	private StockDataManager stockData = new StockDataManager();
	private sim_codeinfo mSimcodeinfo;
	private int count = 5;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Maps each row index to its inflated view, so updates can find rows without counting the
	 * divider children added between them.
	 */
	private WeakHashMap<Integer, View> weakHashMap = new WeakHashMap<Integer, View>();
	public FakeListView(Context context) {
		this(context,null);
	}

	public FakeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		this.context = context;
		inflater = LayoutInflater.from(context);
		addItemView();
	}
	private void addItemView(){
		for(int i=0; i<count; i++){
			View view = createChildView(i);
			// Weight 1 on every row splits the height evenly among the five rows; dividers only
			// take their own height.
			LayoutParams layParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			layParam.weight =1;
			addView(view, layParam);
			weakHashMap.put(i, view);
			if(i != 5){
				ImageView imgView = new ImageView(context);
				imgView.setBackgroundResource(R.drawable.list_devider_line);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
				addView(imgView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
	private View createChildView(int index){
		View view = inflater.inflate(R.layout.home_stock_item, null);
		// Even indexes (0, 2, 4) get the even colour, odd ones the odd colour.
		if(index%2==0){
			view.setBackgroundColor(context.getResources().getColor(R.color.home_list_item_even));
		}else{
			view.setBackgroundColor(context.getResources().getColor(R.color.home_list_item_odd));
		}
		
		return view;
	}
	public void setDisplayList(sim_hqinfo[] simhq) {
		// Starts at two decimals; a precision outside 0 to 3 keeps the previous row's format.
		DecimalFormat format = new DecimalFormat("#0.00");
		for(int i=0; i<simhq.length; i++){
			
			final sim_hqinfo hq = simhq[i];
			
			View view = weakHashMap.get(i);
			if(view == null){
				view = createChildView(i);
			}
			
			TextView name = (TextView) view.findViewById(R.id.sim_name);
			TextView num = (TextView) view.findViewById(R.id.sim_num);
			TextView per = (TextView) view.findViewById(R.id.sim_per);
			name.setText(hq.codeName.trim());
			
			mSimcodeinfo = stockData.findCodeByString(hq.setcode, new String(hq.code));
			short precision = stockData.getPrecision(mSimcodeinfo);
			// For example, precision 2 gives "#0.00", so 12.3 shows as "12.30".
			if(precision == 0) format = new DecimalFormat("#0");
			else if(precision == 1) format = new DecimalFormat("#0.0");
			else if(precision == 2) format = new DecimalFormat("#0.00");
			else if(precision == 3) format = new DecimalFormat("#0.000");
			
			num.setText(format.format(hq.Now));
			
			double percent = 0.00;
			// When Open is 0 the percentage stays 0 and shows as "0.00%" in red.
			if(hq.Open != 0 && hq != null){
				
				// Codes with setcode 7 measure change against Sellp[4] instead of Close; for
				// example, Now 10.5 and Close 10 give 0.05, shown as "5.00%".
				if (hq.setcode == 7) {
					percent = (hq.Now - hq.Sellp[4]) / hq.Sellp[4];
				} else {
					percent = (hq.Now - hq.Close) / hq.Close;
				}
			}
			DecimalFormat f = new DecimalFormat("0.00");
			String ss = f.format(percent * 100);
			per.setText(ss + "%");
			
			// Negative changes show in green, zero or positive in red.
			if(percent<0){
				num.setTextColor(context.getResources().getColor(R.color.green));
				per.setTextColor(context.getResources().getColor(R.color.green));
			}else{
				num.setTextColor(context.getResources().getColor(R.color.red));
				per.setTextColor(context.getResources().getColor(R.color.red));
			}
			
			view.setOnClickListener(new FakeListItemClickListener(this, i, hq));
		}
	}
	/**
	 * Kept for callers to register through setOnItemClickListener.
	 */
	OnItemClickListener itemClickListener;
	public void setOnItemClickListener(OnItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener{
		void onItemClick(int position, sim_hqinfo hqInfo, View convertView);
	}
}
