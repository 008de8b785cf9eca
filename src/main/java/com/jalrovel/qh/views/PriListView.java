/*
 * A ListView whose vertical scroll bar and fading edges are turned off from construction; it
 * otherwise behaves as a plain ListView.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 盘口（买卖档位、逐笔成交）列表：不显示滚动条和边缘渐隐
 */
public class PriListView extends ListView {

	public PriListView(Context context) {
		this(context, null);
	}

	public PriListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		setVerticalFadingEdgeEnabled(false);
	}
}
