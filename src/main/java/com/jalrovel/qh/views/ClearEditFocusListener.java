package com.jalrovel.qh.views;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnFocusChangeListener;

final class ClearEditFocusListener implements OnFocusChangeListener {
	final ClearEditView clearEditView;
	ClearEditFocusListener(ClearEditView clearEditView) {
		this.clearEditView = clearEditView;
	}
	public final void onFocusChange(View v, boolean hasFocus) {
		// focusListener gets the focus change first, whatever the text.
		if (clearEditView.focusListener != null) {
			clearEditView.focusListener.onFocusChange(v, hasFocus);
		}
		// On focus, clearButton is shown only for non-empty text; with empty text its visibility is left as
		// it is.
		if (hasFocus) {
			String inputText = clearEditView.editText.getText().toString();			
			if (TextUtils.isEmpty(inputText)) {
			} else {
				clearEditView.clearButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Losing focus always hides clearButton.
			clearEditView.clearButton.setVisibility(View.GONE);
		}
	}	
}
