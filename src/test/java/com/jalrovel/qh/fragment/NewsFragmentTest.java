/*
 * Checks the news screen from the category fetch to the article view. The fragment loads the
 * category list and builds one pager per chosen currency, and each pager loads its own article
 * list. A tap on a row starts the detail activity, which is then built from that intent to check
 * the title, the HTML loaded into its WebView, and the font choice. The font choice is checked in
 * three places because it is kept in a static field, in preferences and in the WebView settings.
 */
package com.jalrovel.qh.fragment;

import static com.jalrovel.qh.InfoTestSupport.await;
import static com.jalrovel.qh.InfoTestSupport.clickRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.NewsDetailActivity;
import com.jalrovel.stubs.WebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

	@Before
	public void setUp() {
		WebServer.ensureStarted();
	}

	/** categories and a list from the server; a tap opens the detail, whose font choice is kept */
	@Test
	public void categoriesListDetailAndFontSize() throws Exception {
		final NewsFragment fragment = InfoTestSupport.host(new NewsFragment());
		// pagers stays null or empty until the categories arrive, so waiting on it also covers the
		// category request.
		await("categories", () -> fragment.pagers != null && !fragment.pagers.isEmpty());
		assertEquals(8, fragment.allCategorys.size());
		assertEquals("美元", fragment.allCategorys.get(1).getAlias());
		// nothing saved yet: the default currencies
		assertEquals(4, fragment.pagers.size());
		assertEquals("美元", fragment.pagers.get(0).getPagerName());
		assertEquals("澳元", fragment.pagers.get(3).getPagerName());

		final ListView list = fragment.pagers.get(0).getPagerView().findViewById(R.id.listview_list);
		await("news list", () -> list.getAdapter().getCount() == 2);
		clickRow(list, 0);
		Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());

		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		assertEquals("美元指数小幅回落", ((TextView) detail.findViewById(R.id.news_title)).getText().toString());
		final WebView content = detail.findViewById(R.id.news_content);
		// The article body is loaded as data with a base URL, so the test polls the shadow's last
		// such call until it holds the expected text.
		await("article", () -> shadowOf(content).getLastLoadDataWithBaseURL() != null
				&& shadowOf(content).getLastLoadDataWithBaseURL().data.contains("利率决议"));

		detail.findViewById(R.id.title_textsize_spinner).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(2);
		assertEquals(2, AppContext.fontSizeIndex);
		// The default of -1 makes a missing "FontSize" key fail the check instead of passing on a
		// zero.
		assertEquals(2, AppContext.preferences.getInt("FontSize", -1));
		// Dialog item 2 maps to index 2 and to TextSize.LARGER on the content view.
		assertEquals(WebSettings.TextSize.LARGER, content.getSettings().getTextSize());
	}
}
