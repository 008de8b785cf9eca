/*
 * After each change to the search field, queues a stock search for the upper-cased text, or clears
 * the result list when the field is empty.
 */
package com.jalrovel.qh.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;

import java.util.HashMap;

final class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// The text is read from searchEt and upper-cased, so "ab" is searched as "AB" and sent
		// under the key "code".
		String text = activity.searchEt.getText().toString().toUpperCase();
		if (text != null && !TextUtils.isEmpty(text)) {
			HashMap<String, Object> taskMap = new HashMap<String, Object>();
			taskMap.put("code", text);
			CommonService.addTaskToExecute(activity, taskMap, CommonTaskType.STOCK_SEARCH);
		} else {
			// Clearing the adapter and then notifying it empties the shown list at once.
			activity.adapter.clearList();
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
	}

}
