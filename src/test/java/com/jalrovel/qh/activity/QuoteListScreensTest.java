/*
 * Runs the spot, fund and add-optional screens against the quote stub started by ListsTestSupport.
 * Each screen is launched by an explicit intent. Its list is read as a space-joined string of
 * codes, which the tests wait on with a 10-second timeout to check the first order and the order
 * after a header click re-sorts it. The spot tab, hosted as a fragment, must list the same rows as
 * the spot screen.
 */
package com.jalrovel.qh.activity;

import static com.jalrovel.qh.ListsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.ListsTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.fragment.SpotFragment;
import com.jalrovel.qh.stock.bean.sim_hqinfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ranked screens that open by their own intent: spot, fund, and the add-optional entry. */
@RunWith(RobolectricTestRunner.class)
public class QuoteListScreensTest {

	@Before
	public void setUp() throws Exception {
		ListsTestSupport.startQuotes();
	}

	@Test
	public void spotScreenAndTabListTheSpotDomainAndResortByHeader() {
		Activity spot = start(SpotActivity.class);
		ListView list = (ListView) spot.findViewById(R.id.listView1_flan);
		await(() -> codes(list).equals("AUTD AU9999 AGTD"), 10000);
		// the current volume (现量) column, descending
		spot.findViewById(R.id.textView7).performClick();
		await(() -> codes(list).equals("AGTD AUTD AU9999"), 10000);

		SpotFragment tab = InfoTestSupport.host(new SpotFragment());
		ListView tabList = (ListView) tab.getView().findViewById(R.id.listView1_flan);
		await(() -> codes(tabList).equals("AUTD AU9999 AGTD"), 10000);
	}

	@Test
	public void fundScreenListsFundsAndShowsAShortResortedList() {
		Activity fund = start(FundActivity.class);
		ListView list = (ListView) fund.findViewById(R.id.listView1_flan);
		await(() -> codes(list).equals("510050 159915"), 10000);
		View change = fund.findViewById(R.id.textView3);
		// The header is clicked twice because the order awaited afterwards is ascending by change.
		change.performClick();
		change.performClick();
		// change ascending: the list is shorter than the screen and still shown
		await(() -> codes(list).equals("159915 510050"), 10000);
	}

	@Test
	public void addOptionalOpensTheSearch() {
		Activity add = start(AddOptionalActivity.class);
		add.findViewById(R.id.add_but).performClick();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(add).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Launches the screen with an explicit intent and takes it through create, start and resume by
	 * way of setup.
	 */
	private static Activity start(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup()
				.get();
	}

	/** codes of the data rows (the list has a loading row above and below them) */
	private static String codes(ListView list) {
		StringBuilder codes = new StringBuilder();
		// Index 0 and the last index hold the loading rows, so only 1 to count-2 are read, each
		// code turned into a String and trimmed; with five adapter items, rows 1 to 3 give three
		// codes.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			codes.append(i > 1 ? " " : "").append(new String(((sim_hqinfo) list.getAdapter().getItem(i)).code).trim());
		}
		return codes.toString();
	}
}
