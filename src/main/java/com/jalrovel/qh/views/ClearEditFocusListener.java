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
		// ml gets the focus change first, whatever the text.
		clearEditView.ml.onFocusChange(v, hasFocus);
		// On focus, bt is shown only for non-empty text; with empty text its visibility is left as
		// it is.
		if (hasFocus) {
			String inputText = clearEditView.et.getText().toString();			
			if (TextUtils.isEmpty(inputText)) {
			} else {
				clearEditView.bt.setVisibility(View.VISIBLE);
			}
		} else {
			// Losing focus always hides bt.
			clearEditView.bt.setVisibility(View.GONE);
		}
	}	
}
