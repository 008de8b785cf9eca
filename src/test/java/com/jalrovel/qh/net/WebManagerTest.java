/*
 * Runs the app's HTTP managers against the web server and records what each one reports through
 * its listener. Outcome stores either the parsed result or the error text. Its await idles the
 * main looper between sleeps so that callbacks the manager posts there get delivered. The cookie
 * store is cleared before every test, so only a test that signs in first carries a session. The
 * error tests compare the reported text against entries of the net_error string array.
 */
package com.jalrovel.qh.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.CommisionList;
import com.jalrovel.qh.entity.User9Forex;
import com.jalrovel.stubs.WebServer;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import handler.CheckUpdateHandler;

/**
 * The HTTP layer against the web stand-in: a signed-in round trip, and the messages
 * AbstractWebManager picks for the ways a request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class WebManagerTest {
	private Context context;

	/** what a manager reported: the parsed result or the error text */
	static class Outcome<T> implements AbstractWebManager.OnWebLoadListener<T> {
		/**
		 * Either callback sets this flag, so await stops on success and on failure alike.
		 */
		boolean done;
		T data;
		String error;

		@Override
		public void onLoadStart() {
		}

		@Override
		public void onLoadEnd() {
		}

		@Override
		public void onLoadError(String strError) {
			error = strError;
			done = true;
		}

		@Override
		public void onPaserEnd(T result) {
			data = result;
			done = true;
		}

		Outcome<T> await() throws InterruptedException {
			// Allows up to 500 rounds of 20 ms, about ten seconds, before failing with "no
			// answer".
			for (int i = 0; i < 500 && !done; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			assertTrue("no answer", done);
			return this;
		}
	}

	@Before
	public void setUp() {
		WebServer.ensureStarted();
		context = RuntimeEnvironment.getApplication();
		// Without this, a session left by the sign-in test would let the no-session test's request
		// through.
		AppContext.setCookieStore(null);
	}

	private String netError(int index) {
		return context.getResources().getStringArray(R.array.net_error)[index];
	}

	@Test
	public void signedInPageUsesTheLoginSessionCookie() throws Exception {
		Outcome<User9Forex> login = new Outcome<User9Forex>();
		LoginManager loginManager = new LoginManager(context);
		loginManager.setOnWebLoadListener(login);
		loginManager.login("demo", "demo123");
		assertEquals(0, login.await().data.getCode());
		assertNotNull(AppContext.getCookieStore());

		Outcome<CommisionList> page = new Outcome<CommisionList>();
		CommisionManager commisionManager = new CommisionManager(context);
		commisionManager.setOnWebLoadListener(page);
		commisionManager.getCommision(20, 2);
		CommisionList list = page.await().data;
		// 22 records at 20 per page give 2 pages, and the second page holds the 2 rows left over.
		assertEquals(22, list.getTotalrecords());
		assertEquals(2, list.getTotalpages());
		assertEquals(2, list.getResult().size());
	}

	@Test
	public void versionCheckReadsTheGbkUpdateXml() throws Exception {
		Outcome<CheckUpdateHandler> outcome = new Outcome<CheckUpdateHandler>();
		CheckVersionManager manager = new CheckVersionManager(context);
		manager.setOnWebLoadListener(outcome);
		// The update file is read as GBK, so the Chinese content compares equal only when that
		// charset is passed.
		manager.startBaseLoad(new HashMap<String, String>(), AppContext.getConfigData().url_app_version, "gbk");
		CheckUpdateHandler update = outcome.await().data;
		assertEquals("99", update.getVersion());
		assertEquals("修复已知问题;;优化行情刷新", update.getContent());
		assertTrue(update.getUrl().endsWith("/" + update.getName()));
	}

	@Test
	public void errorStatusWithoutSessionGivesResponseErrorText() throws Exception {
		Outcome<CommisionList> page = new Outcome<CommisionList>();
		CommisionManager manager = new CommisionManager(context);
		manager.setOnWebLoadListener(page);
		manager.getCommision(20, 1);
		// The same request that worked after signing in fails here, and the only difference is
		// that no cookie is set.
		assertEquals(netError(1), page.await().error);
	}

	@Test
	public void serverErrorGivesServerErrorText() throws Exception {
		Outcome<Object> outcome = new Outcome<Object>();
		FinanceCalendarManager manager = new FinanceCalendarManager(context);
		// The raw cast lets an Outcome<Object> take the manager's own result type, since only the
		// error text is read.
		manager.setOnWebLoadListener((AbstractWebManager.OnWebLoadListener) outcome);
		// A date with month 13 and day 45 makes the server answer with an error status.
		manager.loadFinance("2026-13-45", "1");
		assertEquals(netError(3), outcome.await().error);
	}

	@Test
	public void noConnectionGivesConnectErrorText() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// With the proxy port set to 1, no connection is made, which selects the connect error
		// text. The previous value is restored in finally.
		System.setProperty("http.proxyPort", "1");
		try {
			Outcome<Object> outcome = new Outcome<Object>();
			FinanceCalendarManager manager = new FinanceCalendarManager(context);
			manager.setOnWebLoadListener((AbstractWebManager.OnWebLoadListener) outcome);
			manager.loadFinance("2026-12-15", "1");
			assertEquals(netError(2), outcome.await().error);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
