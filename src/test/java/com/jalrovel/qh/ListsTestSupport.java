/*
 * Points the app's quote service at a QuoteServer owned by this JVM. StockService is started once
 * per run, reconnected when it is tied to another server, and checked until its current server's
 * port matches. The shared SelfDatabaseHelper instance is then cleared, so each test opens a fresh
 * one. await spins the main looper until a condition holds or the time runs out.
 */
package com.jalrovel.qh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.stubs.QuoteServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the quote-list tests: the quote service as StartActivity starts it, against a
 * stand-in QuoteServer of this test run, and a fresh optional-list table for each test.
 */
public final class ListsTestSupport {
	/** a server of this JVM: the shared port may be served by another run that ends meanwhile */
	private static QuoteServer quotes;

	private ListsTestSupport() {
	}

	/** starts StockService once (code table, spell codes) and connects it to this run's server */
	public static void startQuotes() throws Exception {
		startQuotes(Paths.get("stubs/data/quotes.csv"));
	}

	/** as above, the server of this run answering from the given data file */
	public static void startQuotes(Path data) throws Exception {
		if (quotes == null) {
			// Only the first call's data file is used; later calls get the same server whatever
			// path they pass.
			quotes = new QuoteServer(0, data);
		}
		AppContext.networkType = 1;
		AppContext.preferences.edit().putInt("Server", 0).commit();
		// This server becomes the only entry in the server list, and the saved choice is set to
		// index 0.
		AppContext.getConfigData().setServers(Collections.singletonList(new Gson().fromJson(
				"{\"name\":\"lists\",\"host\":\"127.0.0.1\",\"port\":\"" + quotes.getPort() + "\"}", ServerInfo.class)));
		// mInitData false means no StockService has initialised in this JVM, so one is created;
		// otherwise the existing one is reused.
		boolean created = !StockService.mInitData;
		if (created) {
			// one service a run, started as StartActivity starts it: with a start listener, so the
			// spell codes are built
			StockService.setInitActivity(values -> { });
			Robolectric.buildService(StockService.class).create();
		}
		await(() -> StockService.mInitData, 15000);
		// A reused service may still be connected to an earlier server and is told to reconnect.
		if (!created && !connectedHere()) {
			StockService.reConnect();
		}
		await(ListsTestSupport::connectedHere, 30000);
		// the shared helper keeps the context of the test that created it
		Field instance = SelfDatabaseHelper.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		// Sets the private static mInstance to null by reflection, so the next use builds a helper
		// with the current context.
		instance.set(null, null);
	}

	private static boolean connectedHere() {
		ServerInfo current = AppContext.getCurrentServer();
		// Compares ports as strings, so "41234" must match String.valueOf(41234).
		return current != null && current.getPort().equals(String.valueOf(quotes.getPort()));
	}

	/** runs the main looper until the condition holds */
	public static void await(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked before the deadline, so it gets one last try after time
			// runs out before fail.
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt is rethrown unchecked, since this method declares no checked
				// exceptions.
				throw new RuntimeException(e);
			}
		}
	}
}
