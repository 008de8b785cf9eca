package com.jalrovel.qh.adapter;

import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Holder kept in the row tag and reused when the row is recycled.
 */
public class FundAdapter$TextViewColumn {
	HorizontalScrollView scrollView;
	TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9;

	final FundAdapter adapter;
	
	public FundAdapter$TextViewColumn(FundAdapter adapter) {
		this.adapter = adapter;
	}
}
