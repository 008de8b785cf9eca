/*
 * A blank pager page that only carries a name. setPagerName stores the name and getPagerName
 * returns it, or null until it is set. getPagerView returns the view itself. Nothing is inflated,
 * so the page has no children of its own.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrovel.qh.views.IPagerView;

public class PagerViewStock extends LinearLayout implements IPagerView {
	
	private String pagerName;

	public PagerViewStock(Context context) {
		this(context,null);
	}
	
	public PagerViewStock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public String getPagerName() {
		return pagerName;
	}

	@Override
	public View getPagerView() {
		return this;
	}
	
	public void setPagerName(String pagerName){
		this.pagerName = pagerName;
	}

}
