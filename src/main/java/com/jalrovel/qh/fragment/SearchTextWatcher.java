/*
 * Runs a stock search on every edit. Non-empty text is upper-cased and queued as a STOCK_SEARCH
 * task with the fragment as target, while empty text clears the adapter and refreshes the list.
 */
package com.jalrovel.qh.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;

import java.util.HashMap;
import java.util.Map;

final class SearchTextWatcher implements TextWatcher {
	final SearchFragment	fragment;

	SearchTextWatcher(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable edit) {
		// The text is read back from searchEt, not from edit; typing "ab" queues the code "AB".
		String s = fragment.searchEt.getText().toString().toUpperCase();
		if (s != null && !TextUtils.isEmpty(s)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("code", s);
			CommonService.addTaskToExecute(fragment, map, CommonTaskType.STOCK_SEARCH);
		} else {
			fragment.adapter.clearList();
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
