/*
 * Shows an order book: sell levels, buy levels and a tick list, each a PriListView. setHqData
 * scales both level lists against the largest volume on either side. setTick replaces the tick
 * adapter and jumps to its end. setParentScrollView attaches a TapeTouchListener so the tick list
 * can share gestures with an outer ScrollView. The adapters take whatever priceFormat holds when
 * they are built, so setFormat must be called before the data setters.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.SimTickAdapter;
import com.jalrovel.qh.adapter.TapeAdapter;
import com.jalrovel.qh.stock.bean.PriceTick;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.views.IPagerView;
import com.jalrovel.qh.views.PriListView;

import java.text.DecimalFormat;
import java.util.Arrays;

public class PagerViewTape extends LinearLayout implements IPagerView {

	private boolean tickPaused = false;
	private Context context;

	private DecimalFormat priceFormat;

	private PriListView tickList;
	private PriListView sellList, buyList;

	public PagerViewTape(Context context) {
		this(context, null);
	}

	public PagerViewTape(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.pager_tape, this);
		sellList = (PriListView) findViewById(R.id.sell_list);
		buyList = (PriListView) findViewById(R.id.buy_list);
		tickList = (PriListView) findViewById(R.id.listView1);
		// 设置逐笔列表的滚动监听
		tickList.setOnScrollListener(new TapeScrollListener(this));
	}

	@Override
	public String getPagerName() {
		return context.getString(R.string.stock_tape_1);
	}

	@Override
	public View getPagerView() {
		return this;
	}

	public void setFormat(DecimalFormat priceFormat2) {
		this.priceFormat = priceFormat2;
	}

	/**
	 * 设定数据显示，主要是摆放档位数据，这里的数据一样，内部逻辑有所区别 
	 * @param hqInfo
	 */
	public void setHqData(sim_hqinfo hqInfo) {
		int[] sellVolumes = hqInfo.Sellv;
		int[] buyVolumes = hqInfo.Buyv;

		// Buyv needs at least Sellv.length entries or the second loop throws; any extra buy
		// entries are left out of the maximum.
		int[] allVolumes = new int[hqInfo.Sellv.length + hqInfo.Sellv.length];

		for (int i = 0; i < hqInfo.Sellv.length; i++) {
			allVolumes[i] = sellVolumes[i];
		}

		for (int i = 0; i < hqInfo.Sellv.length; i++) {
			allVolumes[i + hqInfo.Sellv.length] = buyVolumes[i];
		}

		// Sorting puts the largest volume last. For sell {5, 12, 3} and buy {8, 20, 1}, max is 20.
		// An empty Sellv gives an empty array, and reading index -1 throws.
		Arrays.sort(allVolumes);
		int max = allVolumes[allVolumes.length - 1];
		// Both adapters get the same max, so the two sides are scaled against one value. The
		// boolean is true for the sell list and false for the buy list.
		sellList.setAdapter(new TapeAdapter(context, max, hqInfo.Sellv, hqInfo.Sellp, true, priceFormat));
		buyList.setAdapter(new TapeAdapter(context, max, hqInfo.Buyv, hqInfo.Buyp, false, priceFormat));
	}

	/**
	 * 设置父类，然后绑定到当前对象的一个类，这里用于给逐笔的ListView设置
	 * @param scrollView 根View
	 */
	public void setParentScrollView(ScrollView scrollView) {
		// Each call replaces any earlier touch listener on the tick list.
		tickList.setOnTouchListener(new TapeTouchListener(this, scrollView));
	}

	/**
	 * These fields are package-private and are neither read nor written in this class.
	 */
	int firstVisibleItem;
	int visibleItemEnd;
	int totalItemCount;
	float scale;

	/**
	 * 设定逐笔数据，并滚动到最后一条
	 * @param ticks
	 */
	public void setTick(PriceTick[] ticks) {
		tickList.setAdapter(new SimTickAdapter(context, ticks, priceFormat));
		// This passes the item count, which is one past the last valid index.
		tickList.setSelection(tickList.getAdapter().getCount());
	}

}
