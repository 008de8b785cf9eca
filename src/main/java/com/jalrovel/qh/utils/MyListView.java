/*
 * A ListView that measures its height with AT_MOST and a very large bound, so it grows to fit all
 * its rows inside a scrolling parent.
 */
package com.jalrovel.qh.utils;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	// 高度不受限制，使列表在滚动容器中完整展开
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		int specSize = MeasureSpec.AT_MOST;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, specSize);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
