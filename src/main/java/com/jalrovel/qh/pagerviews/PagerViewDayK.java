/*
 * Inflates the pager_tape layout into itself and takes its tab title from the stock_day_k string
 * resource. It loads no data of its own.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;
import com.jalrovel.qh.views.IPagerView;

public class PagerViewDayK extends LinearLayout implements IPagerView {

	private Context context;

	public PagerViewDayK(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.pager_tape, this);
	}

	@Override
	public String getPagerName() {
		return context.getString(R.string.stock_day_k);
	}

	@Override
	public View getPagerView() {
		return this;
	}

}
