/*
 * Tests the settings screen's quote-server choice and update check. Two quote stubs on free ports
 * are listed in the config, and StockService is created once and left connected to the first.
 * Because these statics persist, setUp builds them only on the first run; later runs just restore
 * the server list and wait for a connection. Switching to the second server must update the label,
 * the saved preference and the live connection. The update check must show a notice, download the
 * package to external storage and start an install intent, or show a toast when the network cannot
 * be reached.
 */
package com.jalrovel.qh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.stubs.QuoteServer;
import com.jalrovel.stubs.WebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

/**
 * The quote service runs on static threads, and one started by another test class keeps that
 * test's preferences; the instrumented stub package gives this class a sandbox (and app classes)
 * of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jalrovel.stubs")
public class SettingActivityTest {
	private static QuoteServer first, second;
	private static List<ServerInfo> servers;

	/**
	 * Polls up to 400 times with a 50 ms sleep, about 20 seconds, idling the main looper before
	 * each check so posted results land; on timeout it fails the test.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** two quote servers of our own, the service connected to the first */
	@Before
	public void setUp() throws Exception {
		WebServer.ensureStarted();
		AppContext.networkType = 1;
		if (first == null) {
			// Port 0 lets each stub pick a free port, which is then written into the server JSON.
			first = new QuoteServer(0, Paths.get("stubs/data/quotes.csv"));
			second = new QuoteServer(0, Paths.get("stubs/data/quotes.csv"));
			servers = new ArrayList<ServerInfo>();
			servers.add(new Gson().fromJson("{\"name\":\"行情一\",\"host\":\"quote1.example\",\"port\":\"" + first.getPort() + "\"}", ServerInfo.class));
			servers.add(new Gson().fromJson("{\"name\":\"行情二\",\"host\":\"quote2.example\",\"port\":\"" + second.getPort() + "\"}", ServerInfo.class));
			AppContext.getConfigData().setServers(servers);
			// Server index 0 in the preferences makes the service connect to the first stub; the
			// init callback does nothing.
			AppContext.preferences.edit().putInt("Server", 0).commit();
			StockService.setInitActivity(values -> { });
			Robolectric.buildService(StockService.class).create();
		}
		// Set on every run so each test starts from the same two-server list, even when the
		// service was made by an earlier test.
		AppContext.getConfigData().setServers(servers);
		await(() -> first.connections() > 0 && AppContext.getCurrentServer() != null);
	}

	@Test
	public void serverChoiceReconnectsToTheOtherServer() throws Exception {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TextView tvServer = (TextView) activity.findViewById(R.id.tv_server);
		assertEquals("行情一", tvServer.getText().toString());

		activity.findViewById(R.id.layout_server).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, dialog.getListView().getCount());
		// Picking item 1 selects the second server; the test then waits for that stub to count a
		// connection instead of trusting the label alone.
		shadowOf(dialog).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("行情二", tvServer.getText().toString());
		assertEquals(1, AppContext.preferences.getInt("Server", -1));
		await(() -> second.connections() > 0);
		assertEquals("行情二", AppContext.getCurrentServer().getName());
	}

	@Test
	public void updateCheckFindsNewerVersionAndDownloadsIt() throws Exception {
		// External storage must report mounted for the download to be saved under download/.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		activity.findViewById(R.id.layout_update).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(notice).getMessage().toString();
		assertTrue(message, message.contains("最新版本:qh_update.apk"));
		assertTrue(message, message.endsWith("修复已知问题\r\n优化行情刷新"));

		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final Intent[] install = new Intent[1];
		// The intent is captured inside the condition because getNextStartedActivity consumes it.
		await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
		ProgressBar progress = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_progress);
		// A full bar means the whole file arrived before the install was started.
		assertEquals(100, progress.getProgress());
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "download/qh_update.apk").getCanonicalPath(),
				apk.getCanonicalPath());
		// Opening the file as a zip and finding version.txt proves the saved file is a complete
		// archive.
		try (ZipFile zip = new ZipFile(apk)) {
			assertTrue(zip.getEntry("version.txt") != null);
		}
	}

	@Test
	public void updateCheckWithoutConnectionSaysSo() throws Exception {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		String port = System.getProperty("http.proxyPort");
		// With the proxy port set to 1 the update request cannot connect; the finally restores it
		// so later tests reach the stubs.
		System.setProperty("http.proxyPort", "1");
		try {
			activity.findViewById(R.id.layout_update).performClick();
			await(() -> "获取更新信息失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// The progress dialog must be closed once the failure toast is shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
