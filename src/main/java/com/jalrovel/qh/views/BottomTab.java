/*
 * Adds nothing to LinearLayout; the one-argument constructor passes a null attribute set to the
 * two-argument one, which only calls the superclass.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomTab extends LinearLayout {

	public BottomTab(Context context) {
		this(context, null);
	}

	public BottomTab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
