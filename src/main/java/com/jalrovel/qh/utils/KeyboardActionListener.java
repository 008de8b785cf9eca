/*
 * Translates key presses from a custom soft keyboard into edits of the KeyboardUtil's target
 * field, working at the selection start. The shift and mode keys swap which layout the keyboard
 * view shows, and the isnun flag tracks whether the figure layout is active. Codes 1 to 5 insert
 * fixed three-digit prefixes, 6 clears the field, and 7 hides the keyboard. Any other code is
 * inserted as the character with that value.
 */
package com.jalrovel.qh.utils;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

final class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
	final KeyboardUtil keyboardUtil;

	KeyboardActionListener(KeyboardUtil util) {
		keyboardUtil = util;
	}

	public final void onKey(int primaryCode, int[] keyCodes) {

		// Only the selection start is used. With a range selected, text is inserted before it and
		// the selected text is kept.
		Editable editable = keyboardUtil.ed.getText();
		int start = keyboardUtil.ed.getSelectionStart();
		if (primaryCode == Keyboard.KEYCODE_CANCEL) {// 完成
			keyboardUtil.hideKeyboard();

		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {// 回退
			if (editable != null && editable.length() > 0) {
				if (start > 0) {
					// Deletes the single character before the cursor. At position 0 nothing
					// happens.
					editable.delete(start - 1, start);
				}
			}

		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {// 大小写切换
			keyboardUtil.changeKey();
			// The English layout is set after changeKey, so the view shows whatever changeKey
			// altered.
			keyboardUtil.keyboardView.setKeyboard(keyboardUtil.key_english);

		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {// 数字键盘切换
			if (keyboardUtil.isnun) {
				keyboardUtil.isnun = false;
				keyboardUtil.keyboardView
						.setKeyboard(keyboardUtil.key_english);
			} else {
				keyboardUtil.isnun = true;
				keyboardUtil.keyboardView.setKeyboard(keyboardUtil.key_figure);
			}

		} else if (primaryCode == 57419) { // go left
			if (start > 0) {
				keyboardUtil.ed.setSelection(start - 1);
			}
		} else if (primaryCode == 57421) { // go right
			if (start < keyboardUtil.ed.length()) {
				keyboardUtil.ed.setSelection(start + 1);
			}
		} else if (primaryCode == 1) {// 股票代码前缀
			editable.insert(start, "600");

		} else if (primaryCode == 2) {
			editable.insert(start, "601");

		} else if (primaryCode == 3) {
			editable.insert(start, "000");

		} else if (primaryCode == 4) {
			editable.insert(start, "002");

		} else if (primaryCode == 5) {
			editable.insert(start, "300");
		} else if (primaryCode == 6) {
			editable.clear();
		} else if (primaryCode == 7) {
			keyboardUtil.hideKeyboard();
		} else {
			// For example, code 65 inserts "A".
			editable.insert(start, Character.toString((char) primaryCode));
		}
	}

	/**
	 * The remaining callbacks are required by the interface and do nothing.
	 */
	@Override
	public void onPress(int arg0) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeUp() {
	}
}
