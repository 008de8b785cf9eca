/*
 * Drives StockService and StockDataManager against quote servers over real sockets. The service
 * and its threads are static, so startService creates the service only when no earlier test has.
 * It then waits until the code table is loaded and the server's code count is known. Each test
 * sends a request with a listener that appends every refreshUI call to replies, and awaitReply
 * scans that list for the expected answer. The failover and timeout tests rewrite the server list
 * and reconnect, and they leave own, a second server on a free port, as the target so later tests
 * still get quotes.
 */
package com.jalrovel.qh.stock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.UIListener;
import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.stubs.QuoteServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The quote connection as the app joins it: StockService (code table, connection thread, task
 * queue, handler) and StockDataManager against the stand-in QuoteServer. The service and its
 * threads are static in the app, so one service serves all tests here.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteConnectionTest {
	/**
	 * Set only when this class created the service; it then holds the preferences that service was
	 * given.
	 */
	private static SharedPreferences servicePrefs;
	/** A server of this test class on a free port: the target of the switches below. */
	private static QuoteServer own;
	private static final List<Object[]> startCalls = new CopyOnWriteArrayList<>();
	/**
	 * A fresh list exists for each test, since JUnit builds a new instance per test method.
	 */
	private final List<Object[]> replies = new CopyOnWriteArrayList<>();
	/**
	 * refreshUI receives its values as one Object[], which is added as a single entry.
	 */
	private final UIListener listener = replies::add;

	@Before
	public void startService() {
		QuoteServer.ensureStarted();
		AppContext.networkType = 1;
		if (own == null) {
			try {
				// Port 0 lets the system pick a free port, which is read back with getPort. The
				// server is built once and kept for the rest of the JVM.
				own = new QuoteServer(0, Paths.get("stubs/data/quotes.csv"));
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// one service per JVM, as the app has it (other test classes start it the same way)
		if (!StockService.mInitData) {
			servicePrefs = AppContext.preferences;
			// Index 0 makes the connection thread start with the first entry of the server list.
			servicePrefs.edit().putInt("Server", 0).commit();
			StockService.setInitActivity(startCalls::add);
			Robolectric.buildService(StockService.class).create();
		}
		// valueK above zero shows that the server's code count has arrived, not just the local
		// table.
		await(() -> StockService.mInitData && StockConfig.quoteState.valueK > 0, 15000);
	}

	/** The preferences the connection thread reads "Server" from. */
	private static SharedPreferences prefs() {
		return servicePrefs != null ? servicePrefs : AppContext.preferences;
	}

	@Test
	public void startLoadsCodeTableAndServerInfo() throws Exception {
		// A service created elsewhere never called this class's start listener, so in that case
		// the check is skipped.
		if (servicePrefs != null) {
			// started here: the start screen was told that the code table is in
			await(() -> !startCalls.isEmpty(), 5000);
			assertEquals(1, startCalls.get(0)[0]);
		}
		sim_codeinfo info = new StockDataManager().findCodeByString((short) 1, "600000");
		assertEquals("浦发银行", new String(info.Name, "GBK"));
		// Only the first four bytes of SpellCode are compared, so any padding after them is
		// ignored.
		assertEquals("PFYX", new String(info.SpellCode, 0, 4));
		// the server's code count (19 symbols) matches the bundled table, so no download follows
		assertEquals(19, StockConfig.quoteState.valueK);
		assertFalse(StockConfig.showGrid);
	}

	@Test
	public void quoteRoundTrip() {
		StockService.GetCurrStockData(listener, (short) 1, "600000", 0, (short) 1002);
		// The reply is matched by 4204 in its second value, not by the 1002 that was sent.
		Object[] r = awaitReply(4204, 10000);
		sim_hqinfo hq = (sim_hqinfo) r[2];
		assertEquals("600000", new String(hq.code));
		assertEquals(16.37f, hq.Now, 0.001f);
		assertEquals(16.20f, hq.Close, 0.001f);
		assertEquals(16.48f, hq.Max, 0.001f);
		// the reply also lands in the shared quote table
		sim_hqinfo copy = new sim_hqinfo();
		StockDataManager data = new StockDataManager();
		assertTrue(data.copyQuote(data.findCodeByString((short) 1, "600000"), copy));
		assertEquals(16.37f, copy.Now, 0.001f);
	}

	@Test
	public void rankedListIsSortedAndPaged() {
		// futures domain 27, column 6 (price), descending, two rows from the top
		StockService.getMultiCurrStockDataEx(listener, (short) 27, (short) 6, (short) 0, (short) 2, (short) 1, 0,
				(short) 1006);
		// The third slot is empty on both pages: the first page asked for only two rows, and the
		// second page has only one left.
		assertArrayEquals(new String[] { "CU1701", "AG1706", "" }, codes((sim_hqinfo[]) awaitReply(4203, 10000)[2]));
		replies.clear();
		// the next page holds the last one
		StockService.getMultiCurrStockDataEx(listener, (short) 27, (short) 6, (short) 2, (short) 2, (short) 1, 0,
				(short) 1006);
		assertArrayEquals(new String[] { "RB1705", "", "" }, codes((sim_hqinfo[]) awaitReply(4203, 10000)[2]));
	}

	@Test
	public void serverDownTriesNextServer() throws Exception {
		int deadPort;
		// The socket is closed right away, which leaves a port with nothing listening on it.
		try (ServerSocket s = new ServerSocket(0)) {
			deadPort = s.getLocalPort();
		}
		int before = own.connections();
		prefs().edit().putInt("Server", 0).commit();
		// Entry 0 is the dead port and entry 1 is own. A rise in own's connection count therefore
		// shows that the service moved on to the next server.
		AppContext.getConfigData().setServers(servers(deadPort, own.getPort()));
		StockService.reConnect();
		await(() -> own.connections() > before, 15000);
		StockService.GetCurrStockData(listener, (short) 0, "399001", 0, (short) 1002);
		assertEquals(10255.60f, ((sim_hqinfo) awaitReply(4204, 10000)[2]).Now, 0.01f);
	}

	@Test
	public void noReplyGoesToTimeoutPath() throws Exception {
		// This server accepts connections but never writes, so requests sent on it go unanswered.
		ServerSocket silent = new ServerSocket(0);
		List<Socket> accepted = new CopyOnWriteArrayList<>();
		Thread t = new Thread(() -> {
			try {
				while (true) {
					// Accepted sockets are kept so they can be closed in finally, which cuts the
					// connection the service holds.
					accepted.add(silent.accept());
				}
			} catch (Exception e) {
				// closed
			}
		});
		t.setDaemon(true);
		t.start();
		try {
			prefs().edit().putInt("Server", 0).commit();
			AppContext.getConfigData().setServers(servers(silent.getLocalPort()));
			StockService.reConnect();
			await(() -> !accepted.isEmpty(), 15000);
			StockService.GetCurrStockData(listener, (short) 1, "600036", 0, (short) 1002);
			// a task without reply is reported as 10000 once it is 30 s old
			awaitReply(10000, 45000);
		} finally {
			AppContext.getConfigData().setServers(servers(own.getPort()));
			silent.close();
			for (Socket s : accepted) {
				s.close();
			}
			// the lost connection is replaced from the restored list; the request that never got
			// its reply leaves the one-in-flight flag down, which the next 25 s would clear
			Thread.sleep(3000);
			// Setting ready by hand lets the next request go out without waiting for the flag to
			// clear on its own.
			StockConnectionThread.ready = true;
		}
		replies.clear();
		StockService.GetCurrStockData(listener, (short) 1, "600036", 0, (short) 1002);
		assertEquals(18.31f, ((sim_hqinfo) awaitReply(4204, 10000)[2]).Now, 0.001f);
	}

	private static List<ServerInfo> servers(int... ports) {
		List<ServerInfo> list = new ArrayList<>();
		for (int port : ports) {
			list.add(new Gson().fromJson("{\"name\":\"s" + port + "\",\"host\":\"127.0.0.1\",\"port\":\"" + port
					+ "\"}", ServerInfo.class));
		}
		return list;
	}

	private static String[] codes(sim_hqinfo[] rows) {
		// Always reads three rows, so the array must hold at least three. trim turns a code of
		// spaces or NUL bytes into "".
		String[] c = new String[3];
		for (int i = 0; i < 3; i++) {
			c[i] = new String(rows[i].code).trim();
		}
		return c;
	}

	/** The first refreshUI call whose first value is the type (10000), or whose second is the req. */
	private Object[] awaitReply(int req, long ms) {
		Object[][] found = new Object[1][];
		await(() -> {
			for (Object[] r : replies) {
				// && binds tighter than ||. req is compared as an Integer for a one-value reply
				// but as a Short for a longer one, so a second value of any other boxed type never
				// matches.
				if (r.length == 1 && r[0].equals(req) || r.length > 1 && r[1].equals((short) req)) {
					found[0] = r;
					return true;
				}
			}
			return false;
		}, ms);
		return found[0];
	}

	private static void await(BooleanSupplier condition, long ms) {
		// The condition is checked before the deadline, so a condition already true passes even
		// with no time left. Each round idles the main looper so that replies posted through the
		// service's handler are delivered.
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
