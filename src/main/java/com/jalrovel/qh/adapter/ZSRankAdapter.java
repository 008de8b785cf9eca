/*
 * Differs from RankAdapter only in the listener that getView creates for each new row; the columns
 * and colours are inherited unchanged.
 */
package com.jalrovel.qh.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.views.scrollview.MyHScrollView;
import com.jalrovel.qh.views.scrollview.MyHScrollView.OnScrollChangedListener;

/**
 * 指数排行列表适配器，列同RankAdapter，行滚动由RankScrollSyncListener跟随表头
 */
public class ZSRankAdapter extends RankAdapter {

	public ZSRankAdapter(Context context, int id_row_layout,
			sim_hqinfo[] hqinfo, RelativeLayout rlLayout) {
		super(context, id_row_layout, hqinfo, rlLayout);
	}

	@Override
	OnScrollChangedListener newScrollListener(MyHScrollView rowScrollView) {
		// FurtherRankAdapter.getView calls this once for each inflated row.
		return new RankScrollSyncListener(this, rowScrollView);
	}
}
