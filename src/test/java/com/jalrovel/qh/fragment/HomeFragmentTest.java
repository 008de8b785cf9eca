/*
 * Drives the home fragment's watch list against the quote server started before each test,
 * checking which rows it shows, in what order, and what it stores. Each test hosts the fragment
 * and then polls the list view until the expected row count appears, because quotes arrive
 * asynchronously. Rows that are added or changed directly in the database reach the screen only
 * after the "optional" broadcast, so each test edits the database first and broadcasts second.
 */
package com.jalrovel.qh.fragment;

import static com.jalrovel.qh.ListsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.ListsTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.views.LinearListViewOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	@Before
	public void setUp() throws Exception {
		// Quotes must already be served before the fragment is hosted, because the first run asks
		// for prices as soon as the default rows are written.
		ListsTestSupport.startQuotes();
	}

	@Test
	public void firstRunPairsAndAddedSymbolAreQuotedSortedAndRefreshedOnBroadcast() {
		HomeFragment home = InfoTestSupport.host(new HomeFragment());
		LinearListViewOption list = (LinearListViewOption) home.getView().findViewById(R.id.optional_list);
		// first run: the five default pairs go into self_table and are quoted in one request
		await(() -> list.getChildCount() == 5, 10000);
		// named by the code table and priced by the server, by change (desc)
		assertRow(list.getChildAt(0), "美元加元", "1.3562", "0.31%");
		SelfDatabaseHelper db = SelfDatabaseHelper.getInstance(home.getActivity());
		List<SelfSec> stored = db.getSelfSecs();
		assertEquals(5, stored.size());
		assertEquals("USDEUR", stored.get(0).getSzLable());
		// Stored row 0 is the first default pair. It differs from on-screen row 0 because the
		// screen sorts by change, while storage keeps insertion order.
		assertEquals(5, stored.get(0).getStatus());

		// a symbol added elsewhere shows after the "optional" broadcast, first by change (desc)
		db.insterSelfSec((short) 1, (short) 5, "600000");
		db.insterSelfSec((short) 1, (short) 5, "600036");
		home.getActivity().sendBroadcast(new Intent("optional"));
		await(() -> list.getChildCount() == 7, 10000);
		// 600000 at 1.05% outranks the former top pair at 0.31%, and 600036 at -1.03% falls below
		// every other row. The seven rows therefore run from index 0 to index 6, and the old top
		// pair moves to index 1.
		assertRow(list.getChildAt(0), "浦发银行", "16.37", "1.05%");
		assertRow(list.getChildAt(6), "招商银行", "18.31", "-1.03%");
		assertEquals("美元加元", text(list.getChildAt(1), R.id.optional_name));
		assertTrue(home.getView().findViewById(R.id.tv_add_option).getVisibility() != View.VISIBLE);
	}

	@Test
	public void emptyListShowsTheAddEntry() {
		HomeFragment home = InfoTestSupport.host(new HomeFragment());
		LinearListViewOption list = (LinearListViewOption) home.getView().findViewById(R.id.optional_list);
		await(() -> list.getChildCount() == 5, 10000);
		SelfDatabaseHelper db = SelfDatabaseHelper.getInstance(home.getActivity());
		for (SelfSec sec : db.getSelfSecs()) {
			// Writing status 4 onto every stored row leaves nothing for the list to show after the
			// broadcast. The list view then goes GONE and the add entry appears in its place.
			db.updateSelfSec((short) 4, sec);
		}
		home.getActivity().sendBroadcast(new Intent("optional"));
		await(() -> list.getVisibility() == View.GONE, 5000);
		assertEquals(View.VISIBLE, home.getView().findViewById(R.id.tv_add_option).getVisibility());
	}

	private static void assertRow(View row, String name, String price, String change) {
		assertEquals(name, text(row, R.id.optional_name));
		assertEquals(price, text(row, R.id.optional_price));
		assertEquals(change, text(row, R.id.optional_zf));
	}

	/**
	 * The view with the given id inside the row must be a TextView; any other type throws
	 * ClassCastException.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
