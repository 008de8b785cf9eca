/*
 * Exercises the login screen against the stub web server. A shared helper fills the account and
 * password fields, clicks login and polls until a toast appears, and each test then checks what
 * the outcome left behind. A good login must store the user, the session cookie and the saved
 * account, broadcast the login action and finish with a result. A bad password or an unreachable
 * server must leave the user unset and the screen open. Login state lives in static AppContext
 * fields, so setUp clears the user and cookie store before every test.
 */
package com.jalrovel.qh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.config.ConfigManager;
import com.jalrovel.stubs.WebServer;

import org.apache.http.cookie.Cookie;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		WebServer.ensureStarted();
		AppContext.setLoginUser(null);
		AppContext.setCookieStore(null);
	}

	/** 在登录页输入账号密码并点登录，等到结果提示出现 */
	static LoginActivity login(String name, String pwd) throws InterruptedException {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_account)).setText(name);
		((EditText) activity.findViewById(R.id.et_pwd)).setText(pwd);
		activity.findViewById(R.id.btn_login).performClick();
		// Polls up to 200 times at 50 ms, about 10 seconds, because the request runs off the main
		// thread; idling the looper lets its posted result raise the toast that ends the wait.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void goodLoginKeepsCookieAndUserAndBroadcasts() throws Exception {
		LoginActivity activity = login("demo", "demo123");

		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals("demo", AppContext.getLoginUserId());
		assertEquals(80.0, AppContext.currentUser.getPayedcommision(), 0.001);
		List<Cookie> cookies = AppContext.getCookieStore().getCookies();
		assertEquals("JSESSIONID", cookies.get(0).getName());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.jalrovel.qh.login", sent.get(sent.size() - 1).getAction());
		assertEquals("demo", ConfigManager.getInstance().prefs.getString("config.account", ""));
		assertTrue(activity.isFinishing());
		assertEquals(SettingActivity.LOGIN, shadowOf(activity).getResultCode());
		assertEquals("demo", shadowOf(activity).getResultIntent().getStringExtra("userName"));

		// 下次打开登录页时账号已填好
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("demo", ((EditText) again.findViewById(R.id.et_account)).getText().toString());
	}

	@Test
	public void wrongPasswordShowsServerMessage() throws Exception {
		LoginActivity activity = login("demo", "wrong");

		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(AppContext.currentUser);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void loginWithoutConnectionSaysSo() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// With the proxy port set to 1 the request cannot connect, which gives the no-connection
		// path; the finally restores the old value so later tests reach the server again.
		System.setProperty("http.proxyPort", "1");
		LoginActivity activity;
		try {
			activity = login("demo", "demo123");
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// Index 2 of net_error is the text expected for this failure, and the progress dialog must
		// have been dismissed rather than left showing.
		assertEquals(activity.getResources().getStringArray(R.array.net_error)[2], ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
	}
}
