package com.jalrovel.qh.views;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

final class ClearEditClickListener implements OnClickListener {
	final ClearEditView clearEditView;
	ClearEditClickListener(ClearEditView clearEditView) {
		this.clearEditView = clearEditView;
	}
	/**
	 * A tap on empty text does nothing.
	 */
	public final void onClick(View v) {
		String inputText = clearEditView.editText.getText().toString();
		if (TextUtils.isEmpty(inputText)) {
		} else {
			// Clearing also fires the text watcher, but clearButton is hidden here directly as well.
			clearEditView.editText.setText("");
			clearEditView.clearButton.setVisibility(View.GONE);
		}
	}	
}
