/*
 * Runs the splash screen through to the main screen and checks the no-network path. Robolectric
 * only records service starts, so the first test builds and starts StockService and CommonService
 * itself, then idles the main looper and polls for the next activity until MainActivity is started
 * and the splash finishes. The second test clears the active network and refreshes the static
 * AppContext.networkType before launching, so the splash sees no network, shows the exit dialog
 * and starts no service.
 */
package com.jalrovel.qh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.fragment.FragmentBeginMain;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.utils.NetStateUtil;
import com.jalrovel.stubs.QuoteServer;
import com.jalrovel.stubs.WebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * The program's start: the splash page, the quote service that opens the main screen, and the
 * dialog shown when there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void splashThenMainScreenOnceCodesAreLoaded() {
		QuoteServer.ensureStarted();
		WebServer.ensureStarted();
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// The pager's first page is a FragmentBeginMain.
		assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
				.getItem(0) instanceof FragmentBeginMain);
		// the host runs the services the start asks for
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Drains every recorded service start; only the two quote and common services are actually
		// created and started.
		for (Intent service; (service = app.getNextStartedService()) != null;) {
			String name = service.getComponent().getClassName();
			// StockService.mInitData is static and may already be set by an earlier test in the
			// same process, in which case the service is not started again.
			if (name.equals(StockService.class.getName()) && !StockService.mInitData) {
				Robolectric.buildService(StockService.class, service).create().startCommand(0, 1);
			} else if (name.equals(CommonService.class.getName())) {
				Robolectric.buildService(CommonService.class, service).create().startCommand(0, 1);
			}
		}
		Intent started = null;
		// Up to 20 s of wall time: each pass runs the main looper's queued work and sleeps 50 ms
		// so the server and service threads can progress.
		for (long t = System.currentTimeMillis(); started == null && System.currentTimeMillis() - t < 20000;) {
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(activity).getNextStartedActivity();
			SystemClock.sleep(50);
		}
		assertNotNull("StartActivity opens the next screen", started);
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noNetworkShowsExitDialog() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// networkType is a kept static, so it is recomputed after the connectivity change;
		// otherwise the splash would read the old state.
		AppContext.networkType = NetStateUtil.getCurrentNetState(context);
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(context.getString(R.string.dialog_net_msg), shadowOf(dialog).getMessage().toString());
		assertEquals(null, shadowOf(activity).getNextStartedService());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idling runs the work the button posted, which finishes the splash.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
