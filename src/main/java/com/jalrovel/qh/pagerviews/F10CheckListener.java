/*
 * Opens or closes one F10 section when its checkbox changes. Checking swaps in the owner's true
 * icon, shows the section's table and asks PagerViewF10New.loadF10Data to fill it, keyed by the
 * checkbox text. Unchecking swaps in the false icon and hides the table.
 */
package com.jalrovel.qh.pagerviews;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TableLayout;

final class F10CheckListener implements CompoundButton.OnCheckedChangeListener {
	
	/**
	 * owner.owner is the PagerViewF10New that supplies both icons and the context for loading.
	 */
	final F10LoadListener owner ;
	
	F10CheckListener(F10LoadListener f10LoadListener, CheckBox b,
			TableLayout tb) {
		owner = f10LoadListener;
		checkBox=b;
		tableLayout=tb;
	}

	private final CheckBox checkBox;
	private final TableLayout tableLayout;
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// 自己变色
			checkBox.setCompoundDrawables(owner.owner.trueIcon, null, null, null);
			// 表格加载
			tableLayout.setVisibility(View.VISIBLE);
			// This runs on every check, not only the first, so re-checking a section calls
			// loadF10Data again.
			PagerViewF10New.loadF10Data(owner.owner, checkBox.getText().toString(), tableLayout);
		}else{
			// 自己变色
			checkBox.setCompoundDrawables(owner.owner.falseIcon, null, null, null);
			// 表格关闭
			tableLayout.setVisibility(View.GONE);
		}
	}
}
