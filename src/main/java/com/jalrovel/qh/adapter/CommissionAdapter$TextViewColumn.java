package com.jalrovel.qh.adapter;

import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Row holder kept as the row's tag so recycled rows skip findViewById.
 */
public class CommissionAdapter$TextViewColumn {
	HorizontalScrollView scrollView;
	TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9;
	
	final CommissionAdapter  adapter;
	
	public CommissionAdapter$TextViewColumn(CommissionAdapter adapter)
	{
		this.adapter = adapter;
	}
}
