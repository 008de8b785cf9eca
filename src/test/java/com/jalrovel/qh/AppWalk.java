package com.jalrovel.qh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.jalrovel.qh.activity.MainActivity;
import com.jalrovel.qh.activity.StartActivity;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.stubs.QuoteServer;
import com.jalrovel.stubs.WebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app as its users run it, with Robolectric as the host: starts the stand-in servers, launches
 * StartActivity, runs the services it starts, follows it to the main screen, switches the tabs,
 * opens each side-menu screen, a symbol and the search, and saves a screenshot of each screen under
 * target/screens/. Run: mvn -B test -Dtest=AppWalk -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppWalk {
	private final File dir = new File("target/screens");
	private int count;

	@Test
	public void walk() throws Exception {
		dir.mkdirs();
		QuoteServer.ensureStarted();
		WebServer.ensureStarted();
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
		shot(start.get(), "start");
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Robolectric only records startService intents, so each is built and started here; any
		// service other than StockService is built as CommonService.
		for (Intent service; (service = app.getNextStartedService()) != null;) {
			if (service.getComponent().getClassName().equals(StockService.class.getName())) {
				Robolectric.buildService(StockService.class, service).create().startCommand(0, 1);
			} else {
				Robolectric.buildService(CommonService.class, service).create().startCommand(0, 1);
			}
		}
		Intent next = null;
		// Polls for up to 30 s of real time until StartActivity has launched the next activity.
		for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end;) {
			settle(100);
			next = shadowOf(start.get()).getNextStartedActivity();
		}
		// Built from the intent StartActivity sent, so MainActivity gets its extras.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		settle(3000);
		shot(main, "main-tab0");
		for (int i = 1; i < 5; i++) {
			// View ids are read by reflection from R.id fields radio1 to radio4; tab 0 is already
			// showing before any click.
			main.findViewById(R.id.class.getField("radio" + i).getInt(null)).performClick();
			settle(3000);
			shot(main, "main-tab" + i);
			if (i == 1) {
				ListView list = (ListView) main.findViewById(R.id.listView1_flan);
				// Clicks the first row after any header views; child index equals position here
				// because the newly shown list is at its top.
				int first = list.getHeaderViewsCount();
				list.performItemClick(list.getChildAt(first), first, 0);
				settle(300);
				open(shadowOf(main).getNextStartedActivity(), "symbol");
			}
		}
		main.findViewById(R.id.btn_menu).performClick();
		settle(500);
		shot(main, "menu");
		String[] items = {"btn_login", "btn_msg", "btn_fyjs", "btn_ptjs", "btn_home", "btn_khzx", "btn_settings", "btn_about"};
		for (String item : items) {
			main.findViewById(R.id.class.getField(item).getInt(null)).performClick();
			settle(300);
			// substring(4) drops the "btn_" prefix for the file name, so btn_login gives "login";
			// a click that started no activity takes no screenshot.
			open(shadowOf(main).getNextStartedActivity(), item.substring(4));
		}
		main.findViewById(R.id.btn_search).performClick();
		settle(300);
		open(shadowOf(main).getNextStartedActivity(), "search");
		System.out.println("AppWalk: " + count + " screens saved under " + dir);
	}

	/**
	 * Builds and shows the started activity and saves it; if it shows a dialog, saves that,
	 * dismisses it and saves the screen beneath, then destroys the activity.
	 */
	private void open(Intent intent, String name) throws Exception {
		if (intent == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		settle(3000);
		Dialog dialog = shot(controller.get(), name);
		if (dialog != null) {
			dialog.dismiss();
			settle(1000);
			shot(controller.get(), name + "-screen");
		}
		controller.pause().stop().destroy();
	}

	private static void settle(long millis) {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			// Each round moves the looper clock 50 ms while about 20 ms of real time pass, so
			// timed posts run and background threads have time to post back.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			SystemClock.sleep(20);
		}
		// A final idle runs whatever became due in the last round.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves the activity, or the dialog it shows (returned). */
	private Dialog shot(Activity activity, String name) throws Exception {
		// The latest dialog may belong to an earlier activity, so its context chain is unwrapped
		// to see whether it leads to this one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		Context owner = dialog == null ? null : dialog.getContext();
		while (owner instanceof ContextWrapper && owner != activity) {
			owner = ((ContextWrapper) owner).getBaseContext();
		}
		boolean onDialog = owner == activity && dialog.isShowing();
		View view = onDialog ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
		// A bitmap needs a width and height of at least 1, so a view not yet laid out still gives
		// a 1x1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The third shot, "main-tab1", is saved as "03-main-tab1.png".
		try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++count, name)))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return onDialog ? dialog : null;
	}
}
