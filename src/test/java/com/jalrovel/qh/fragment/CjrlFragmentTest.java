/*
 * Checks the finance calendar fragment's date picker, day tabs and published/to-come switch
 * against the local web server. pick opens the picker through the calendar button, finds the
 * dialog fragment by its tag and calls its day-selected method as a tap would; each load is
 * awaited until the list has a new adapter, the fragment's isRun is false, or row 0 names the
 * expected event. The published switch state carries over to dates picked later.
 */
package com.jalrovel.qh.fragment;

import static com.jalrovel.qh.InfoTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.FinanceCalendar;
import com.jalrovel.qh.views.TabPageIndicatorCjrl;
import com.jalrovel.stubs.WebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CjrlFragmentTest {

	@Before
	public void setUp() {
		WebServer.ensureStarted();
	}

	/** a date picked in the picker lists that day's events, another date another day's; a day tab loads its day; 已公布 switches to the events to come */
	@Test
	public void pickedDatesLoadTheirEvents() throws Exception {
		// InfoTestSupport.host attaches the fragment so getView and the child fragment manager
		// work.
		final CjrlFragment fragment = InfoTestSupport.host(new CjrlFragment());
		final ListView list = fragment.getView().findViewById(R.id.listView1);
		// today's tab loads first
		await("today", () -> list.getAdapter() != null && !fragment.isRun);

		// Months are zero-based as in Calendar, so 11 makes the button read "12月".
		pick(fragment, 2026, 11, 15);
		await("15th", () -> first(list, "11月规模以上工业增加值年率"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("12月", ((Button) fragment.getView().findViewById(R.id.btn_calendar)).getText().toString());

		pick(fragment, 2026, 11, 16);
		await("16th", () -> first(list, "11月贸易帐"));
		assertEquals(1, list.getAdapter().getCount());

		// a day tab loads that day of this month again
		final ListAdapter before = list.getAdapter();
		TabPageIndicatorCjrl tabs = fragment.getView().findViewById(R.id.tabPageIndicator);
		// The tabs' first child holds the day tabs; child 0 is the first day.
		View firstDay = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
		firstDay.performClick();
		assertTrue(firstDay.isSelected());
		assertEquals(0, fragment.currentIndex);
		await("first day", () -> list.getAdapter() != before && !fragment.isRun);
		// The month name comes from mouth_array at the current Calendar month, so the button reads
		// this month again.
		String month = fragment.getResources().getStringArray(R.array.mouth_array)[Calendar.getInstance().get(Calendar.MONTH)];
		assertEquals(month, ((Button) fragment.getView().findViewById(R.id.btn_calendar)).getText().toString());

		// the first 已公布 tap switches to the events still to come, for a picked date too
		final ListAdapter published = list.getAdapter();
		Button publish = fragment.getView().findViewById(R.id.btn_publish);
		publish.performClick();
		assertEquals("未公布", publish.getText().toString());
		await("to come", () -> list.getAdapter() != published && !fragment.isRun);
		// After the switch a picked date lists its events to come.
		pick(fragment, 2026, 11, 15);
		await("15th to come", () -> first(list, "12月纽约联储制造业指数"));
	}

	private static void pick(CjrlFragment fragment, int year, int month, int day) {
		fragment.getView().findViewById(R.id.btn_calendar).performClick();
		// Idling lets the picker fragment be committed so findFragmentByTag finds it.
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog dialog = (DatePickerDialog) fragment.getChildFragmentManager()
				.findFragmentByTag(CjrlFragment.DATEPICKER_TAG);
		dialog.onDayOfMonthSelected(year, month, day);
		// Idling runs the load started by the selection.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean first(ListView list, String indexName) {
		ListAdapter adapter = list.getAdapter();
		// False for a missing adapter or an empty list, so the waits keep polling.
		return adapter != null && adapter.getCount() > 0
				&& indexName.equals(((FinanceCalendar) adapter.getItem(0)).getIndexName());
	}
}
