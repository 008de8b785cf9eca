/*
 * Checks that a news list page keeps its current items when a reload returns nothing, and offers a
 * tap to refresh instead. The page is built by hand on a plain activity and pointed first at a
 * category with two items, then at an empty one. Its package-visible fields are read directly.
 */
package com.jalrovel.qh.pagerviews;

import static com.jalrovel.qh.InfoTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.jalrovel.qh.AppContext;
import com.jalrovel.stubs.WebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerViewNewsListTest {

	@Before
	public void setUp() {
		WebServer.ensureStarted();
	}

	/** an empty answer shows the tap-to-refresh prompt and keeps the items already shown */
	@Test
	public void emptyListKeepsItemsAndOffersRefresh() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final PagerViewNewsList page = new PagerViewNewsList(activity);
		// The article list URL is derived from the category URL by swapping the method name, and
		// the c parameter picks the category.
		String list = AppContext.getConfigData().url_news_center_category.replace("getLbList", "getZxxxByLb");
		page.setPagerInfo("美元", list + "?c=2");
		page.initList();
		await("items", () -> page.adapter.getCount() == 2);
		assertEquals(View.GONE, page.refreshView.getVisibility());

		page.setPagerInfo("空", list + "?c=99");
		// The refresh prompt is shown by hand so that its button can be clicked to start the
		// reload.
		page.refreshView.setVisibility(View.VISIBLE);
		page.findViewById(com.jalrovel.qh.R.id.refresh_but).performClick();
		// The loading view appears synchronously on the click, before any answer arrives.
		assertEquals(View.VISIBLE, page.loadingView.getVisibility());
		await("empty answer", () -> page.refreshView.getVisibility() == View.VISIBLE && !page.isLoading
				&& page.loadingView.getVisibility() == View.GONE);
		assertEquals("点击刷新", page.refreshText.getText().toString());
		assertEquals(2, page.adapter.getCount());
		assertEquals(2, page.itemCount);
	}
}
