/*
 * Drives the main screen through Robolectric: setUp starts the web and quote stubs, clears any
 * logged-in user and builds a fully set-up MainActivity, and each test clicks views, then runs the
 * main looper before checking pagers, started intents, toasts and dialogs. Logged-in state lives
 * in the static AppContext, so setUp and tearDown both reset it to keep tests apart. The radio
 * buttons switch the tab pager. Side-menu items either start other activities or refuse with a
 * toast when no user is logged in. The login broadcast, the back key and an activity recreate are
 * checked against what the menu shows.
 */
package com.jalrovel.qh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.User9Forex;
import com.jalrovel.qh.entity.WebContentData;
import com.jalrovel.qh.fragment.CjrlFragment;
import com.jalrovel.qh.fragment.FutureFragment;
import com.jalrovel.qh.fragment.HomeFragment;
import com.jalrovel.qh.fragment.LiveMainFragment;
import com.jalrovel.qh.fragment.NewsFragment;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.views.CustomViewPager;
import com.jalrovel.stubs.QuoteServer;
import com.jalrovel.stubs.WebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so tearDown can take the activity through pause, stop and destroy, and so a test can
	 * recreate it.
	 */
	private ActivityController<MainActivity> controller;
	/**
	 * Replaced after controller.recreate(), because the recreated activity is a new instance.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		WebServer.ensureStarted();
		QuoteServer.ensureStarted();
		AppContext.setLoginUser(null);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Runs tasks that creation posted to the main looper, so every test starts with the tabs
		// and menu already laid out.
		idle();
	}

	@After
	public void tearDown() throws Exception {
		controller.pause().stop().destroy();
		AppContext.setLoginUser(null);
		// 行情服务在这里没有开：标签页排进静态队列的请求不留给后面的测试
		Field queue = StockService.class.getDeclaredField("mDataTaskQueue");
		// The field is private and static, so it is opened by reflection and read with a null
		// instance.
		queue.setAccessible(true);
		((Collection<?>) queue.get(null)).clear();
	}

	private static void idle() {
		// Runs the tasks already due on the main looper without moving its clock; delayed work
		// needs idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id) {
		// performClick runs the view's listener at once; the idle that follows lets any work that
		// listener posted finish before the assertions.
		activity.findViewById(id).performClick();
		idle();
	}

	private Intent nextStarted() {
		// Pops the intent, so each call returns the next activity start in order, or null when
		// none happened.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensWithFiveTabsAndRadioButtonsSwitchThem() {
		CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.viewpage);
		Class<?>[] tabs = { HomeFragment.class, FutureFragment.class, NewsFragment.class,
				CjrlFragment.class, LiveMainFragment.class };
		assertEquals(tabs.length, pager.getAdapter().getCount());
		// Walking from the last tab down means every click moves the pager off the page the
		// previous click chose, and tab 0 is checked after a real switch back.
		for (int i = tabs.length - 1; i >= 0; i--) {
			click(new int[] { R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4 }[i]);
			assertEquals(i, pager.getCurrentItem());
			// instantiateItem returns the fragment the adapter already holds for that position, so
			// isAdded shows it is attached and not only made.
			Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
			assertTrue(tabs[i].isInstance(shown));
			assertTrue(shown.isAdded());
		}
	}

	@Test
	public void menuButtonOpensTheMenuAndItsItemsOpenTheirScreens() throws Exception {
		click(R.id.btn_menu);
		assertTrue(activity.mSlidingMenu.isMenuShowing());

		// The menu stays open through the item clicks below, which the back-key check at the end
		// relies on.
		click(R.id.btn_ptjs);
		Intent intent = nextStarted();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		WebContentData data = (WebContentData) intent.getSerializableExtra("data");
		assertEquals("http://www.broker-site.example/whmo/platmo.htm", data.getUrl());

		// 主页: the page the web view opens is served
		click(R.id.btn_home);
		WebViewActivity home = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
		WebView web = home.findViewById(R.id.my_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// Opens a real HTTP connection to the loaded URL, so the test fails unless the web stub
		// serves that page.
		assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
		// a link to another site opens in the browser, away from the page's bridge; the site's own links stay
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/"));
		// Returning true means the web view does not load the link; the view intent started
		// instead is what sends it to the browser.
		assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.broker-site.example/whmo/platmo.htm"));

		click(R.id.btn_khzx);
		intent = nextStarted();
		assertEquals(SuggestActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("type"));

		// 菜单打开时返回键只关闭菜单
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(!activity.mSlidingMenu.isMenuShowing());
		// No exit dialog may appear, because while the menu is open the back key is used up by
		// closing it.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void loginRequiredItemsRefuseWithoutUserAndOpenWithOne() {
		int[] ids = { R.id.btn_myfy, R.id.btn_myfund, R.id.btn_mypay };
		for (int id : ids) {
			click(id);
			// With no user logged in, each item must start nothing and show the login_first toast
			// instead.
			assertNull(nextStarted());
			assertEquals(activity.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
		}

		User9Forex user = new User9Forex();
		user.setUsername("demo");
		user.setAvater("a.png");
		user.setLostmoney(12.5);
		user.setPayedcommision(3);
		AppContext.setLoginUser(user);
		// The loop index matches the type extra: items 0, 1 and 2 open MyReturnActivity with types
		// "0", "1" and "2".
		for (int i = 0; i < ids.length; i++) {
			click(ids[i]);
			Intent intent = nextStarted();
			assertEquals(MyReturnActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(String.valueOf(i), intent.getStringExtra("type"));
		}
	}

	@Test
	public void loginBroadcastShowsTheUserInTheMenu() {
		// with no user logged in the broadcast leaves the menu as it is
		activity.sendBroadcast(new Intent("com.jalrovel.qh.login"));
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());

		User9Forex user = new User9Forex();
		user.setUsername("demo");
		user.setAvater("a.png");
		user.setLostmoney(12.5);
		user.setPayedcommision(3);
		AppContext.setLoginUser(user);
		activity.sendBroadcast(new Intent("com.jalrovel.qh.login"));
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_zijin).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
		assertEquals("demo", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

		// The amounts show up only after time on the looper clock moves on; 12.5 is shown with two
		// decimals as 12.50, and the commission of 3 as 3.00.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("12.50", ((TextView) activity.findViewById(R.id.tv_lostmoney)).getText().toString());
		assertEquals("3.00", ((TextView) activity.findViewById(R.id.tv_payedmonty)).getText().toString());

		// the menu made again, as on rotation, still shows the user
		controller.recreate();
		activity = controller.get();
		idle();
		assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
		assertEquals("demo", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
	}

	@Test
	public void backAsksToExitAndConfirmingLogsOutAndFinishes() {
		// A user is set first, so the check below proves that confirming the dialog clears it.
		AppContext.setLoginUser(new User9Forex());
		// Only key-down is sent; the exit dialog has to come up on it alone.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// In this dialog the negative button is the one that confirms leaving.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(AppContext.currentUser);
		assertTrue(activity.isFinishing());
	}
}
