package com.jalrovel.qh.fragment;

import static com.jalrovel.qh.ListsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.ListsTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.SpotPortraitActivity;
import com.jalrovel.qh.stock.bean.sim_hqinfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FutureFragmentTest {

	@Before
	public void setUp() throws Exception {
		ListsTestSupport.startQuotes();
	}

	@Test
	public void showsRankedPageResortsByHeaderAndOpensTheSymbol() {
		FutureFragment futures = InfoTestSupport.host(new FutureFragment());
		ListView list = (ListView) futures.getView().findViewById(R.id.listView1_flan);
		// domain 27 by code, descending
		await(() -> codeAt(list, 0).equals("RB1705"), 10000);
		assertEquals("CU1701", codeAt(list, 1));
		assertEquals("AG1706", codeAt(list, 2));
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("沪铜1701", text(row, R.id.textView1));
		assertEquals("37810", text(row, R.id.textView3));

		// the price header sorts by change, descending; a second tap ascending
		TextView priceHead = (TextView) futures.getView().findViewById(R.id.textView3);
		priceHead.performClick();
		await(() -> codeAt(list, 0).equals("CU1701"), 10000);
		assertEquals("AG1706", codeAt(list, 1));
		assertEquals("RB1705", codeAt(list, 2));
		assertTrue(priceHead.getText().toString().endsWith("[sortrow]"));
		priceHead.performClick();
		await(() -> codeAt(list, 0).equals("RB1705") && codeAt(list, 2).equals("CU1701"), 10000);

		// a tap on a row opens that symbol's screen
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent started = shadowOf(futures.getActivity()).getNextStartedActivity();
		assertEquals(SpotPortraitActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("AG1706", started.getStringExtra("code").trim());
		assertEquals(5, started.getShortExtra("setcode", (short) 0));
		// leaving the tab stops the 6 s refresh
		futures.setUserVisibleHint(false);
		assertEquals(null, futures.mScheduledExecutorService);
	}

	/** code of data row i (position 0 of the list is the loading header) */
	private static String codeAt(ListView list, int i) {
		ListAdapter adapter = list.getAdapter();
		if (adapter.getCount() < i + 3) {
			return "";
		}
		return new String(((sim_hqinfo) adapter.getItem(i + 1)).code).trim();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
