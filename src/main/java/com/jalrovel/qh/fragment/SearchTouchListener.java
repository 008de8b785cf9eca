/*
 * Shows the app's keyboard for the search field on each touch, building a new KeyboardUtil every
 * time. It returns false so normal touch handling continues.
 */
package com.jalrovel.qh.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.jalrovel.qh.utils.KeyboardUtil;

final class SearchTouchListener implements View.OnTouchListener {
	final SearchFragment	fragment;

	SearchTouchListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		KeyboardUtil keyboardUtil = new KeyboardUtil(fragment.getActivity(), fragment.getActivity(), fragment.searchEt);
		keyboardUtil.showKeyboard();
		return false;
	}

}
