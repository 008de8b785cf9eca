/*
 * Shows ten columns instead of the parent's twelve and keeps the parent's rule of colouring the
 * first three: price, change and percent. getView stops at the length of the texts, so this
 * adapter never sets textView13 or textView14.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.views.scrollview.MyHScrollView;
import com.jalrovel.qh.views.scrollview.MyHScrollView.OnScrollChangedListener;

/**
 * 基金排行列表适配器：最新、涨跌、涨跌幅、成交量、开、高、低、昨收、内盘、外盘
 */
public class RankAdapter extends FurtherRankAdapter {

	public RankAdapter(Context context, int id_row_layout,
			sim_hqinfo[] hqinfo, RelativeLayout rlLayout) {
		super(context, id_row_layout, hqinfo, rlLayout);
	}

	@Override
	OnScrollChangedListener newScrollListener(MyHScrollView rowScrollView) {
		return new RankScrollListener(this, rowScrollView);
	}

	@Override
	String[] columns(sim_hqinfo hq, float change, float percent) {
		return new String[] { price(hq, hq.Now), price(hq, change),
				percent(hq, percent), String.valueOf(hq.Volume),
				df.format(hq.Open), df.format(hq.Max), df.format(hq.Min),
				df.format(hq.Close), String.valueOf(hq.Inside),
				String.valueOf(hq.Outside) };
	}
}
