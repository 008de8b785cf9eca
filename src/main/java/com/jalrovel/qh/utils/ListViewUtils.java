/*
 * Sets a ListView's layout height to the sum of its rows plus the dividers between them, so the
 * whole list shows at once when it sits inside a scrolling parent.
 */
package com.jalrovel.qh.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

	/*
	 * ListView中有ScrollView无法显示全部项的办法改写baseAdapter
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// listAdapter.getCount()返回数据项的数目
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			//item的宽高  
			View listItem = listAdapter.getView(i, null, listView);

			// measure(0, 0) is an UNSPECIFIED spec, so each row reports its natural height; each
			// row is built fresh with no recycled view.
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For 3 rows of 40 px and a 2 px divider: 120 + 2 * 2 = 124; with no rows the result is
		// minus one divider height.
		params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		//listView.getDividerHeight()获取子项间分隔符占用的高度
		//params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	
	public static void setListViewChildrenHeight(ListView listView,int itemHeight) {
		// 获取listview的adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// listAdapter.getCount()返回数据项的数目
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// Every row is taken to be itemHeight tall instead of being measured.
			totalHeight += itemHeight;
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		//listView.getDividerHeight()获取子项间分隔符占用的高度
		//params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
}
