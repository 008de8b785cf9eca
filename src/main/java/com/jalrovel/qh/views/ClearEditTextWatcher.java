/*
 * Reacts to edits in a ClearEditView's editText. Only afterTextChanged does any work; the other
 * two TextWatcher callbacks are empty.
 */
package com.jalrovel.qh.views;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps clearButton visible exactly while editText holds text.
 */
final class ClearEditTextWatcher implements TextWatcher {
	final ClearEditView clearEditView;
	ClearEditTextWatcher(ClearEditView clearEditView) {
		this.clearEditView = clearEditView;
	}
	/**
	 * Reads the text back from editText instead of using the editable argument. TextUtils.isEmpty
	 * counts null and zero length as empty, so typing "a" shows clearButton and clearing back to
	 * "" hides it.
	 */
	public final void afterTextChanged(Editable editable) {
		String inputText = clearEditView.editText.getText().toString();
		// An empty string hides clearButton.
		if (TextUtils.isEmpty(inputText)) {
			clearEditView.clearButton.setVisibility(View.GONE);
		} else {
			clearEditView.clearButton.setVisibility(View.VISIBLE);
		}
		return;
	}
	
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
