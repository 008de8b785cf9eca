/*
 * Exercises the live room screen end to end: the fragment's tab pager, the message list of the
 * page named 全部, paging on scroll, the pull-to-refresh path with no network, the avatar download
 * through CommonService, and the jump to the analyst page. Each step polls with
 * InfoTestSupport.await because loading happens off the main thread. The test starts CommonService
 * itself, and tearDown always stops it, so a failed assertion does not leave its worker running
 * into the next test.
 */
package com.jalrovel.qh.fragment;

import static com.jalrovel.qh.InfoTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.MjspActivity;
import com.jalrovel.qh.pagerviews.PagerViewBoHaiLive;
import com.jalrovel.qh.views.AnimationSlideHost;
import com.jalrovel.stubs.WebServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveMainFragmentTest {

	@Before
	public void setUp() {
		WebServer.ensureStarted();
	}

	@After
	public void tearDown() throws Exception {
		InfoTestSupport.stopCommonService();
	}

	/** the first live page lists the room's messages with avatars and loads more at the bottom; an analyst's name opens the analyst page */
	@Test
	public void livePageListsAndOpensAnalyst() throws Exception {
		InfoTestSupport.startCommonService();
		LiveMainFragment fragment = InfoTestSupport.host(new LiveMainFragment());
		ViewPager pager = ((AnimationSlideHost) fragment.getView().findViewById(R.id.live_tabs)).getViewPager();
		PagerViewBoHaiLive all = null;
		// Pages are found by name rather than by position, so the test does not depend on the
		// order in which the pager lays out its children.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page instanceof PagerViewBoHaiLive && "全部".equals(((PagerViewBoHaiLive) page).getPagerName())) {
				all = (PagerViewBoHaiLive) page;
			}
		}
		final ListView list = all.findViewById(R.id.listview_list);
		await("live list", () -> list.getAdapter().getCount() == 15);
		// scrolled to the bottom: load more asks for a bigger page
		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// First visible 5 plus visible 10 equals the total of 15, so the last row is on screen.
		// The idle state change that follows is what triggers the load, which takes the count from
		// 15 to 21.
		scroll.onScroll(list, 5, 10, 15);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await("more", () -> list.getAdapter().getCount() == 21);
		// pulled down without a network: the spinner stops
		SwipeRefreshLayout swipe = all.findViewById(R.id.swipe_container);
		int network = AppContext.networkType;
		// networkType is static and shared, so finally puts the old value back even if onRefresh
		// throws. With the value at 0 the refresh ends at once, and the spinner must be off.
		AppContext.networkType = 0;
		try {
			swipe.setRefreshing(true);
			all.onRefresh();
		} finally {
			AppContext.networkType = network;
		}
		assertFalse(swipe.isRefreshing());

		// Passing a null convertView binds row 0 afresh, and that binding is also what queues the
		// row's avatar download.
		View row = list.getAdapter().getView(0, null, list);
		// the avatar is fetched by CommonService (task 12) into files/pic/<day>/<last digits>.jpg
		final File pics = new File(fragment.getActivity().getFilesDir(), "pic");
		// Exactly one day folder must exist under files/pic, and it must hold a non-empty 1.jpg.
		await("avatar", () -> pics.list() != null && pics.list().length == 1
				&& new File(pics.listFiles()[0], "1.jpg").length() > 0);
		assertEquals("analyst_a", ((TextView) row.findViewById(R.id.live_name)).getText().toString());
		row.findViewById(R.id.live_name).performClick();
		Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(MjspActivity.class.getName(), intent.getComponent().getClassName());

		// The activity is built from the same intent the click produced, so that intent's extras
		// decide which analyst is shown.
		MjspActivity analyst = Robolectric.buildActivity(MjspActivity.class, intent).setup().get();
		assertEquals("分析师：金牌分析师", ((TextView) analyst.findViewById(R.id.live_name)).getText().toString());
		final ListView messages = analyst.findViewById(R.id.listview_list);
		await("analyst messages",
				() -> ((HeaderViewListAdapter) messages.getAdapter()).getWrappedAdapter().getCount() == 2);
	}
}
