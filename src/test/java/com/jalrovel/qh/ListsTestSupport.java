package com.jalrovel.qh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.stock.StockConfig;
import com.jalrovel.stubs.QuoteServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the quote-list tests: the quote service as StartActivity starts it, against
 * the stand-in QuoteServer, and a fresh optional-list table for each test.
 */
public final class ListsTestSupport {
	private ListsTestSupport() {
	}

	/** starts StockService once (code table, spell codes, connection) and waits until it is up */
	public static void startQuotes() throws Exception {
		QuoteServer.ensureStarted();
		AppContext.networkType = 1;
		if (!StockService.mInitData) {
			AppContext.preferences.edit().putInt("Server", 0).commit();
			StockService.setInitActivity(values -> { });
			Robolectric.buildService(StockService.class).create();
		}
		await(() -> StockService.mInitData && StockConfig.quoteState.valueK > 0, 15000);
		// the shared helper keeps the context of the test that created it
		Field instance = SelfDatabaseHelper.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** runs the main looper until the condition holds */
	public static void await(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
