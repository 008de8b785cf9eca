package com.jalrovel.qh.views;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps bt visible exactly while et holds text.
 */
final class ClearEditTextWatcher implements TextWatcher {
	final ClearEditView clearEditView;
	ClearEditTextWatcher(ClearEditView clearEditView) {
		this.clearEditView = clearEditView;
	}
	public final void afterTextChanged(Editable editable) {
		// Runs after every edit, including the clearing done by the click listener.
		String inputText = clearEditView.et.getText().toString();
		// An empty string hides bt.
		if (TextUtils.isEmpty(inputText)) {
			clearEditView.bt.setVisibility(View.GONE);
		} else {
			clearEditView.bt.setVisibility(View.VISIBLE);
		}
		return;
	}
	
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
