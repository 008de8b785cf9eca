/*
 * Feeds the quote server a file with 60 extra futures, then checks the futures list: ranking by
 * change, a row tap opening the symbol screen, every header sorting down then up, paging past the
 * first 50 rows and a tab reloading from the top. Sorting is checked against the fragment's own
 * coltype and stype, with OptionalComparator for columns and code order for the name column. A new
 * tempDataBuf object marks each reload the waits look for.
 */
package com.jalrovel.qh.fragment;

import static com.jalrovel.qh.ListsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.ListsTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.SpotPortraitActivity;
import com.jalrovel.qh.stock.bean.sim_hqinfo;
import com.jalrovel.qh.utils.OptionalComparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FutureFragmentTest {

	@Before
	public void setUp() throws Exception {
		// the stand-in's data and 60 futures more (change within 0.5 %, the lowest TS0000): two pages of 50
		List<String> rows = new ArrayList<>(Files.readAllLines(Paths.get("stubs/data/quotes.csv"), StandardCharsets.UTF_8));
		for (int i = 0; i < 60; i++) {
			// Values are fixed by i: close 1000 + (i × 37 % 101), now within ±5 and open within ±4
			// of it; for i = 0, close 1000, open 996, now 995.
			int close = 1000 + i * 37 % 101, now = close + i * 53 % 11 - 5, open = close + i * 7 % 9 - 4;
			// Columns take close, open, a value above both, one below both, then now; the high and
			// low offsets keep them strictly outside open and now, and the last column puts each
			// row in domain 27.
			rows.add(String.format("5,TS%04d,测试%d,10,0,%d,%d,%d,%d,%d,%d,%d,%d,0,27", i, i, close, open,
					Math.max(open, now) + i % 5 + 1, Math.min(open, now) - i % 4 - 1, now, 1000 + i * 7919 % 50000,
					10000 + i * 104729 % 900000, 5000 + i * 7877 % 30000));
		}
		Path data = Files.createTempFile("quotes", ".csv");
		Files.write(data, rows, StandardCharsets.UTF_8);
		// The temporary file is removed when the JVM exits.
		data.toFile().deleteOnExit();
		// The quote server is started with the generated file.
		ListsTestSupport.startQuotes(data);
	}

	@Test
	public void showsRankedPageResortsByHeaderAndOpensTheSymbol() {
		FutureFragment futures = InfoTestSupport.host(new FutureFragment());
		ListView list = (ListView) futures.getView().findViewById(R.id.listView1_flan);
		// domain 27 by change, descending
		await(() -> codeAt(list, 0).equals("CU1701"), 10000);
		assertEquals("AG1706", codeAt(list, 1));
		// Data row 1 sits at position 1 only because of the header at position 0 and the offset
		// codeAt applies.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("沪铜1701", text(row, R.id.textView1));
		assertEquals("37810", text(row, R.id.textView3));

		// a tap on a row opens that symbol's screen
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent started = shadowOf(futures.getActivity()).getNextStartedActivity();
		assertEquals(SpotPortraitActivity.class.getName(), started.getComponent().getClassName());
		// The code extra is trimmed like codeAt trims.
		assertEquals("AG1706", started.getStringExtra("code").trim());
		// The setcode is sent as a short extra, so it is read with getShortExtra.
		assertEquals(5, started.getShortExtra("setcode", (short) 0));

		// each header sorts by its own column (as the app's comparator orders it; 名称 by code), down then up
		for (int id : new int[] { R.id.rank_mc, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6,
				R.id.textView7, R.id.textView10, R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14 }) {
			TextView head = (TextView) futures.getView().findViewById(id);
			for (int tap = 0; tap < 2; tap++) {
				Object before = futures.tempDataBuf;
				head.performClick();
				// A new tempDataBuf object marks the reload of the resorted data; only then is the
				// order checked.
				await(() -> futures.tempDataBuf != before && sorted(list, futures), 10000);
			}
			// The sorted header's text ends with the "[sortrow]" marker.
			assertTrue(head.getText().toString().endsWith("[sortrow]"));
		}
		// leaving the tab stops the 6 s refresh
		futures.setUserVisibleHint(false);
		// The executor is set to null when the tab goes out of view.
		assertEquals(null, futures.mScheduledExecutorService);
	}

	@Test
	public void scrollingPastTheFirstPageShowsTheNextRows() {
		FutureFragment futures = InfoTestSupport.host(new FutureFragment());
		ListView list = (ListView) futures.getView().findViewById(R.id.listView1_flan);
		// 52 items are the header, 50 data rows and one trailing item.
		await(() -> list.getCount() == 52, 10000);
		// to the end of the page, as a fling there stops: rows 30 to 62 come, fewer than a page
		list.setSelection(51);
		shadowOf(Looper.getMainLooper()).idle();
		// The scroll listener is called directly, as a fling ending there would.
		futures.onScrollStateChanged(list, OnScrollListener.SCROLL_STATE_IDLE);
		// Rows 30 to 62 are 33 data rows, plus 2 items, 35 in all.
		await(() -> list.getCount() == 35, 10000);
		// Data row 32 is the last, TS0000, the lowest change.
		assertEquals("TS0000", codeAt(list, 32));

		// a tab of the bar above the headers loads from the first row again, and the list shows it from the top
		ViewGroup tabs = (ViewGroup) ((ViewGroup) futures.getView().findViewById(R.id.futures_tab)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		await(() -> list.getCount() == 52, 10000);
		shadowOf(Looper.getMainLooper()).idle();
		// The reloaded list starts at its first position.
		assertEquals(0, list.getFirstVisiblePosition());
	}

	/** whether the data rows follow the fragment's column and order */
	private static boolean sorted(ListView list, FutureFragment futures) {
		Comparator<sim_hqinfo> byCode = Comparator.comparing((sim_hqinfo hq) -> new String(hq.code));
		// coltype 0 is the name column, ordered by code: ascending when stype is 2, descending
		// otherwise.
		Comparator<sim_hqinfo> order = futures.coltype != 0 ? new OptionalComparator(futures.stype, futures.coltype)
				: futures.stype == 2 ? byCode : byCode.reversed();
		// Compares each neighbouring pair from position 1 to count − 2, skipping the header and
		// the trailing item.
		for (int i = 2; i < list.getAdapter().getCount() - 1; i++) {
			if (order.compare((sim_hqinfo) list.getAdapter().getItem(i - 1), (sim_hqinfo) list.getAdapter().getItem(i)) > 0) {
				return false;
			}
		}
		return true;
	}

	/** code of data row i (position 0 of the list is the loading header) */
	private static String codeAt(ListView list, int i) {
		ListAdapter adapter = list.getAdapter();
		// Returns "" until the row and the trailing item exist, so the waits retry instead of
		// failing.
		if (adapter.getCount() < i + 3) {
			return "";
		}
		return new String(((sim_hqinfo) adapter.getItem(i + 1)).code).trim();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
