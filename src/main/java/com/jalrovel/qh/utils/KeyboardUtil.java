/*
 * Drives an on-screen KeyboardView for an EditText, holding a letter layout and a digit layout,
 * switching letter case on the letter layout and showing or hiding the view; the owner activity's
 * layout must already contain keyboard_view when this is built.
 */
package com.jalrovel.qh.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.Keyboard.Key;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;

import com.jalrovel.qh.R;

import java.util.List;

public class KeyboardUtil {
	private KeyboardView.OnKeyboardActionListener listener = new KeyboardActionListener(
			this);
	private Activity myActivity;
	private Context myContext;
	public boolean isnun = true;// 是否数字键盘
	public boolean isupper = false;// 是否大写
	KeyboardView keyboardView;
	Keyboard key_english;
	Keyboard key_figure;
	EditText ed;

	public KeyboardUtil(Activity ownerActivity, Context ownerContext,
			EditText editText) {

		this.myActivity = ownerActivity;
		this.myContext = ownerContext;
		this.ed = editText;
		key_english = new Keyboard(myContext, R.xml.english);
		key_figure = new Keyboard(myContext, R.xml.figure);
		keyboardView = (KeyboardView) myActivity
				.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(key_figure);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(true);
		keyboardView.setOnKeyboardActionListener(listener);
	}

	// 大小写切换
	final void changeKey() {
		// Only the letter layout changes case, and isupper records its current case and flips on
		// each call.
		List<Key> keylist = key_english.getKeys();
		if (isupper) {// 大写切换小写
			isupper = false;
			for (Key key : keylist) {
				if (key.label != null && isword(key.label.toString())) {
					key.label = key.label.toString().toLowerCase();
					// ASCII upper and lower case letters differ by 32, so 'a' (97) becomes 'A'
					// (65) and the code the key sends matches its new label.
					key.codes[0] = key.codes[0] + 32;
				}
			}
		} else {// 小写切换大写
			isupper = true;
			for (Key key : keylist) {
				if (key.label != null && isword(key.label.toString())) {
					key.label = key.label.toString().toUpperCase();
					key.codes[0] = key.codes[0] - 32;
				}
			}
		}
	}

	// 判断是否为字母
	private boolean isword(String str) {
		String wordstr = "abcdefghijklmnopqrstuvwxyz";
		// A lower-cased label such as 'Q' is found at index 16 of the alphabet and counts as a
		// letter, while '1' gives -1 and does not.
		if (wordstr.indexOf(str.toLowerCase()) > -1) {
			return true;
		}
		return false;
	}

	// 隐藏键盘
	public void hideKeyboard() {
		if (keyboardView.getVisibility() == View.VISIBLE) {
			// INVISIBLE hides the keyboard but keeps its layout space.
			keyboardView.setVisibility(View.INVISIBLE);
		}
	}

	// 显示键盘
	public void showKeyboard() {
		int visibility = keyboardView.getVisibility();
		// Shows the view whether it was hidden with GONE or with INVISIBLE.
		if (visibility == View.GONE || visibility == View.INVISIBLE) {
			keyboardView.setVisibility(View.VISIBLE);
		}
	}

}
