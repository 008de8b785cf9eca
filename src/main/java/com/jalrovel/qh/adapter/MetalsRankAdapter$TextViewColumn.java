package com.jalrovel.qh.adapter;

import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.jalrovel.qh.stock.bean.sim_hqinfo;

public class MetalsRankAdapter$TextViewColumn {

	final MetalsRankAdapter adapter;
	
	public MetalsRankAdapter$TextViewColumn(MetalsRankAdapter adapter){
		this.adapter = adapter;
	}
	/**
	 * Row scroller, added to the header's listeners when the row is first inflated.
	 */
	HorizontalScrollView scrollView;
	TextView txt1;
	TextView txt2;
	TextView txt3;
	TextView txt4;
	TextView txt5;
	TextView txt6;
	TextView txt7;
	TextView txt8;
	TextView txt10;
	TextView txt11;
	TextView txt12;
	TextView txt13;
	TextView txt14;
	TextView txt15;
	TextView txt16;
	
	/**
	 * Quote shown in this row, replaced on every getView.
	 */
	public sim_hqinfo hg; 
}
