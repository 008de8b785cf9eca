/*
 * Inflates the pager_tape layout into itself and takes its tab title from the stock_min string
 * resource. It loads no data of its own.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;
import com.jalrovel.qh.views.IPagerView;

public class PagerViewMin extends LinearLayout implements IPagerView {

	private Context context;

	public PagerViewMin(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.pager_tape, this);
	}

	@Override
	public String getPagerName() {
		return context.getString(R.string.stock_min);
	}

	@Override
	public View getPagerView() {
		return this;
	}

}
