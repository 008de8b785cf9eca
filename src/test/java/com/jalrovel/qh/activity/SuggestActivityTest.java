/*
 * Fills in the suggestion form and presses send, then checks either the thank-you dialog after the
 * web server answers or the length toast when nothing is sent. The dialog wait polls the main
 * looper for up to 200 × 50 ms = 10 s.
 */
package com.jalrovel.qh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.jalrovel.qh.R;
import com.jalrovel.stubs.WebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

	private SuggestActivity activity;

	@Before
	public void setUp() {
		WebServer.ensureStarted();
		activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
	}

	/**
	 * Sets the content and presses the send button, the only step both tests share.
	 */
	private void send(String content) {
		((EditText) activity.findViewById(R.id.suggest_content)).setText(content);
		activity.findViewById(R.id.suggest_commit).performClick();
	}

	@Test
	public void suggestionIsSentAndThanked() throws Exception {
		send("行情刷新很及时，希望增加更多品种");
		AlertDialog dialog = null;
		for (int i = 0; i < 200 && (dialog = ShadowAlertDialog.getLatestAlertDialog()) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("感谢您的咨询，我们会尽快回复！", shadowOf(dialog).getMessage().toString());
		// The negative button closes the dialog and the screen finishes.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tooShortContentIsRefusedWithoutSending() throws Exception {
		send("太短了");
		// "太短了" has 3 characters, below the 10 the toast asks for.
		assertEquals("内容应在10-500个字符之间", ShadowToast.getTextOfLatestToast());
		// Waiting 300 ms and idling leaves time for any late send to show a dialog, so its absence
		// means nothing was sent.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(activity.isFinishing());
	}
}
