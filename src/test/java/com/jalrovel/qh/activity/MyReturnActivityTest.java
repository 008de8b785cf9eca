/*
 * Checks the list screen opened with a "type" extra: type "0" shows the commission list, "1" the
 * fund list, and "2" the payment records. Each page is a fragment that loads rows from the web
 * stub in the background. The helpers poll the main looper in real time until rows or a toast
 * arrive. The first test logs in, pages through commissions with one load-more failing on purpose,
 * then opens payments. The second test shows that without the login cookie the fund request is
 * refused with an error toast.
 */
package com.jalrovel.qh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.fragment.FragmentCommission;
import com.jalrovel.qh.fragment.FragmentFund;
import com.jalrovel.qh.views.LoadMoreListView;
import com.jalrovel.stubs.WebServer;

import org.apache.http.client.CookieStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyReturnActivityTest {

	/**
	 * Counts data rows only: footer views are left out, and an activity whose list has no adapter
	 * yet counts 0.
	 */
	private static int rows(LoadMoreListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter == null ? 0 : adapter.getCount() - list.getFooterViewsCount();
	}

	/**
	 * Tries up to 200 times, about ten seconds, sleeping for real so the background request can
	 * finish while also moving the looper clock 50 ms. It returns without failing when time runs
	 * out, so the assertion after it reports the timeout.
	 */
	private static void waitForRows(LoadMoreListView list, int n) throws InterruptedException {
		for (int i = 0; i < 200 && rows(list) != n; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/**
	 * Same polling as waitForRows, stopping at the first toast; callers reset ShadowToast first
	 * when an earlier toast could end the wait too soon.
	 */
	private static void waitForToast() throws InterruptedException {
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** 菜单“我的返佣”：登录后第一页 20 条，滑到底加载第二页剩下的 2 条（失败的一次之后仍是第二页）；“我的充值”（type 2）列出同一登录用户的 2 条充值记录 */
	@Test
	public void commissionPageAndItsNextPage() throws Exception {
		WebServer.ensureStarted();
		// Uses the login test's helper, so AppContext holds the user and the session cookie the
		// list requests need.
		LoginActivityTest.login("demo", "demo123");
		assertEquals("demo", AppContext.getLoginUserId());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyReturnActivity.class).putExtra("type", "0");
		MyReturnActivity activity = Robolectric.buildActivity(MyReturnActivity.class, intent).setup().get();
		assertTrue(((RadioButton) activity.findViewById(R.id.r_yjmx)).isChecked());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentCommission);
		LoadMoreListView list = (LoadMoreListView) activity.findViewById(R.id.listView1);

		waitForRows(list, 20);
		assertEquals(20, rows(list));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("OD20261200", ((TextView) first.findViewById(R.id.textView3)).getText().toString());
		assertEquals("未处理", ((TextView) first.findViewById(R.id.textView8)).getText().toString());

		// a load-more that fails (the server refuses without the login cookie) is asked for again by the next one
		CookieStore cookies = AppContext.getCookieStore();
		// The cookie store is kept aside and restored at the second load, so only this one
		// load-more lacks the session.
		AppContext.setCookieStore(null);
		ShadowToast.reset();
		// First visible 15 plus 6 visible reaches the total of 21, that is 20 rows and the footer,
		// so the list counts as scrolled to its bottom and asks for more.
		list.onScroll(list, 15, 6, 21);
		waitForToast();
		assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.net_error)[1],
				ShadowToast.getTextOfLatestToast());
		// The failed page adds nothing, and it must still be the page the next load asks for.
		assertEquals(20, rows(list));
		AppContext.setCookieStore(cookies);
		// Selecting the last row scrolls to the bottom again, which starts the retry for the
		// second page.
		list.setSelection(19);
		waitForRows(list, 22);
		assertEquals(22, rows(list));
		View last = list.getAdapter().getView(21, null, list);
		// Row 21, the last of 22, comes from that second page.
		assertEquals("OD20261179", ((TextView) last.findViewById(R.id.textView3)).getText().toString());

		intent = new Intent(RuntimeEnvironment.getApplication(), MyReturnActivity.class).putExtra("type", "2");
		list = (LoadMoreListView) Robolectric.buildActivity(MyReturnActivity.class, intent).setup().get().findViewById(R.id.listView1);
		waitForRows(list, 2);
		assertEquals(2, rows(list));
		View pay = list.getAdapter().getView(0, null, list);
		assertEquals("2026-12-10 09:00:00", ((TextView) pay.findViewById(R.id.textView5)).getText().toString());
	}

	/** 菜单“我的基金”（type 1）开资金明细；没有登录 cookie 时服务器拒绝，列表不出数据并提示错误 */
	@Test
	public void fundPageWithoutLoginCookieIsRefused() throws Exception {
		WebServer.ensureStarted();
		// Clearing both the user and the cookies makes the server refuse the fund request.
		AppContext.setLoginUser(null);
		AppContext.setCookieStore(null);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyReturnActivity.class).putExtra("type", "1");
		MyReturnActivity activity = Robolectric.buildActivity(MyReturnActivity.class, intent).setup().get();
		assertTrue(((RadioButton) activity.findViewById(R.id.r_zjmx)).isChecked());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentFund);
		LoadMoreListView list = (LoadMoreListView) activity.findViewById(R.id.listView1);
		waitForToast();
		assertEquals(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.net_error)[1],
				ShadowToast.getTextOfLatestToast());
		// The refused request leaves the list empty, with no partial rows.
		assertEquals(0, rows(list));
	}
}
