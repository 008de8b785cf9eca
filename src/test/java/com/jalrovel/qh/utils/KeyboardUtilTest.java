/*
 * Builds a minimal screen with an EditText and a hidden KeyboardView, then presses keys through
 * KeyboardActionListener to check how KeyboardUtil edits the search text and swaps keyboards. Each
 * key code is passed straight to onKey, so the test follows every edit at the cursor step by step.
 */
package com.jalrovel.qh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 搜索页的股票代码键盘：前缀键、删除、切换键盘、大小写、隐藏。 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardUtilTest {

	@Test
	public void keysEditTheCodeAndSwitchKeyboards() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		EditText searchEt = new EditText(activity);
		KeyboardView keyboardView = new KeyboardView(activity, null);
		// The view carries R.id.keyboard_view and starts GONE, so the visibility check after
		// showKeyboard shows that call's effect.
		keyboardView.setId(R.id.keyboard_view);
		keyboardView.setVisibility(View.GONE);
		root.addView(searchEt);
		root.addView(keyboardView);
		activity.setContentView(root);

		KeyboardUtil util = new KeyboardUtil(activity, activity, searchEt);
		util.showKeyboard();
		assertEquals(View.VISIBLE, keyboardView.getVisibility());
		assertSame(util.key_figure, keyboardView.getKeyboard());
		KeyboardActionListener keys = new KeyboardActionListener(util);

		keys.onKey(1, null); // 600
		keys.onKey('8', null);
		keys.onKey('9', null);
		assertEquals("60089", searchEt.getText().toString());
		// Cursor position 3 sits after "600" in "60089". Deleting removes the 0 at index 2, which
		// leaves "6089".
		searchEt.setSelection(3);
		keys.onKey(Keyboard.KEYCODE_DELETE, null); // 删掉光标前的字符
		assertEquals("6089", searchEt.getText().toString());

		keys.onKey(Keyboard.KEYCODE_MODE_CHANGE, null);
		assertSame(util.key_english, keyboardView.getKeyboard());
		keys.onKey(Keyboard.KEYCODE_SHIFT, null);
		Keyboard.Key q = util.key_english.getKeys().get(0);
		assertEquals("Q", q.label.toString());
		// After shift, the first English key reads "Q". Its code is inserted at the cursor, still
		// at 2, giving "60" + "Q" + "89".
		keys.onKey(q.codes[0], null);
		assertEquals("60Q89", searchEt.getText().toString());

		keys.onKey(6, null); // 清空
		assertEquals("", searchEt.getText().toString());
		keys.onKey(Keyboard.KEYCODE_CANCEL, null);
		// Cancel hides the keyboard as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, keyboardView.getVisibility());
	}
}
