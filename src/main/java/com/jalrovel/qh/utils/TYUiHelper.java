/*
 * Two view helpers: one looks up an id resource by name in the app's own package, the other sets
 * text size, taking the unit from a suffix and the number from the digits.
 */
package com.jalrovel.qh.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 界面小工具：按名称取控件id，按"14sp"这样的尺寸串设置字号
 */
public class TYUiHelper {

	/**
	 * 按名称查找本应用的控件id，找不到时返回0
	 */
	public static int getResourceIdByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	/**
	 * size形如"14sp"、"16dp"、"20px"，单位缺省为sp
	 */
	public static void styleText(TextView textView, String size) {
		int unit = TypedValue.COMPLEX_UNIT_SP;
		String number = size;
		// dp or dip selects DIP and px selects PX. Any other ending, such as sp or none, keeps SP.
		if (size.endsWith("dp") || size.endsWith("dip")) {
			unit = TypedValue.COMPLEX_UNIT_DIP;
		} else if (size.endsWith("px")) {
			unit = TypedValue.COMPLEX_UNIT_PX;
		}
		// Everything but digits and dots is stripped, so "12.5px" gives 12.5. A size with no
		// digits leaves an empty string, and parseFloat throws NumberFormatException.
		number = number.replaceAll("[^0-9.]", "");
		textView.setTextSize(unit, Float.parseFloat(number));
	}
}
