/*
 * Reuses FurtherRankAdapter's row building and change calculation, and replaces its column list,
 * its set of coloured columns and its header-follow listener.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.views.scrollview.MyHScrollView;
import com.jalrovel.qh.views.scrollview.MyHScrollView.OnScrollChangedListener;

/**
 * 即期行情列表适配器，行布局与期货排行相同(行缓存为FurtherRankAdapter.TextViewColumn)，列不同
 */
public class FutrueAdapter extends FurtherRankAdapter {

	public FutrueAdapter(Context context, int id_row_layout,
			sim_hqinfo[] hqinfo, RelativeLayout rlLayout) {
		super(context, id_row_layout, hqinfo, rlLayout);
	}

	@Override
	OnScrollChangedListener newScrollListener(MyHScrollView rowScrollView) {
		return new FutureScrollListener(this, rowScrollView);
	}

	/**
	 * 交易价、参考价、涨幅、涨跌、现量、持仓量、成交量、未平仓量、开、高、低、昨收
	 */
	@Override
	String[] columns(sim_hqinfo hq, float change, float percent) {
		// Fills all twelve COLUMN_IDS. The second entry shows the reference price that the change
		// is measured against.
		return new String[] { price(hq, hq.Now), df.format(reference(hq)),
				percent(hq, percent), price(hq, change),
				String.valueOf(hq.NowVol), String.valueOf(hq.ItemNum),
				String.valueOf(hq.Volume), String.valueOf(hq.RestVol),
				df.format(hq.Open), df.format(hq.Max), df.format(hq.Min),
				df.format(hq.Close) };
	}

	@Override
	boolean coloured(int column) {
		// Colours the trade price, the percent and the change; the reference column at index 1
		// stays white.
		return column == 0 || column == 2 || column == 3;
	}
}
