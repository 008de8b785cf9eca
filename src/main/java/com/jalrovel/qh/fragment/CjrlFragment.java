/*
 * Shows a financial calendar for the current month: a strip of day tabs, a list of entries for the
 * chosen date, a month button that opens a date picker, and a publish toggle. Tab changes, the
 * date picker, pull-to-refresh and the toggle all lead to loadFinanceCalendar, which sends a date
 * string and the current status to FinanceCalendarManager. CjrlLoadListener carries the result
 * back to setList, which rebuilds the list adapter. currentIndex and status are the shared state
 * read on each reload.
 */
package com.jalrovel.qh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.jalrovel.qh.R;
import com.jalrovel.qh.adapter.CalendarAdapter;
import com.jalrovel.qh.entity.FinanceCalendar;
import com.jalrovel.qh.net.FinanceCalendarManager;
import com.jalrovel.qh.utils.DateUtils;
import com.jalrovel.qh.views.TabPageIndicatorCjrl;
import com.jalrovel.qh.views.TabPageText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 财经日历
 */
public class CjrlFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		DatePickerDialog.OnDateSetListener {

	/**
	 * Tag used to find a restored date picker dialog in the child fragment manager when the view
	 * is recreated.
	 */
	public static final String DATEPICKER_TAG = "datepicker";
	SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Position of the selected tab in titles and days; after onViewCreated it points at today,
	 * e.g. index 14 on the 15th.
	 */
	int currentIndex = 0;
	private TabPageIndicatorCjrl tabPageIndicator;

	private TextView tv_title;
	private RelativeLayout rLayout;
	private Button btn_calendar;
	private Button btn_publish;
	private ListView listView;

	/**
	 * Day numbers 1..maxCount kept parallel to titles, so a tab position maps to the day that
	 * buildDate uses.
	 */
	private List<Integer> days = new ArrayList<Integer>();
	private TabPageText[] titles;
	/**
	 * Month names from a string array, indexed by the 0-based Calendar.MONTH value.
	 */
	private String[] mouth_arrays;

	private boolean isPublish = true;
	boolean isRun = false;
	/**
	 * Sent with every load: "1" while isPublish is true, "0" after the toggle turns it off.
	 */
	private String status = "1";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_cjrl, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tv_title = (TextView) view.findViewById(R.id.tv_title);
		tv_title.setText("财经日历");

		mouth_arrays = this.getResources().getStringArray(R.array.mouth_array);
		btn_calendar = (Button) view.findViewById(R.id.btn_calendar);
		rLayout = (RelativeLayout) view.findViewById(R.id.head_flan);
		tabPageIndicator = (TabPageIndicatorCjrl) view
				.findViewById(R.id.tabPageIndicator);
		btn_publish = (Button) view.findViewById(R.id.btn_publish);
		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_light,
				android.R.color.transparent, android.R.color.holo_blue_light,
				android.R.color.transparent);
		listView = (ListView) view.findViewById(R.id.listView1);

		Calendar rightNow = Calendar.getInstance();
		// One more than the number of days in this month, e.g. 31 tabs for a 30-day month; in
		// buildDate, day 31 passes through the lenient Calendar and becomes the 1st of the next
		// month.
		int maxCount = rightNow.getActualMaximum(Calendar.DAY_OF_MONTH) + 1;
		// The day of the month never exceeds the month length, so today always matches exactly one
		// tab.
		int today = Math.min(maxCount, rightNow.get(Calendar.DAY_OF_MONTH));
		titles = new TabPageText[maxCount];
		for (int i = 0; i < maxCount; i++) {
			int index = i + 1;
			titles[i] = new TabPageText();
			titles[i].setText1(index + "");
			days.add(index);
			titles[i].setText2(DateUtils.getWeekDay(rightNow, index));
			// Selects today's tab, so currentIndex ends as today - 1.
			if (today == index) {
				currentIndex = i;
			}
		}
		tabPageIndicator.setTitle(titles);
		tabPageIndicator.setCurrentItem(currentIndex);
		tabPageIndicator.setOnTabChangeListener(new CjrlTabChangeListener(this));
		String currentDate = buildDate(currentIndex);
		loadFinanceCalendar(currentDate);
		btn_calendar.setOnClickListener(new CjrlDatePickClickListener(this));
		btn_publish.setOnClickListener(this);

		// A date picker restored under DATEPICKER_TAG is given this fragment as its date listener
		// again, so a date chosen after recreation still reaches onDateSet.
		if (savedInstanceState != null) {
			DatePickerDialog datePickerDialog = (DatePickerDialog) getChildFragmentManager()
					.findFragmentByTag(DATEPICKER_TAG);
			if (datePickerDialog != null) {
				datePickerDialog.setOnDateSetListener(this);
			}
		}

	}

	/**
	 * Turns a tab position into a "yyyy-MM-dd" string in the current month and year, e.g. index 4
	 * gives the 5th, and also sets the calendar button to that date's month name.
	 */
	final String buildDate(int index) {
		int date = days.get(index);
		Calendar rightNow = Calendar.getInstance();
		rightNow.set(Calendar.DAY_OF_MONTH, date);
		int month = rightNow.get(Calendar.MONTH);
		btn_calendar.setText(mouth_arrays[month]);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = simpleDateFormat.format(rightNow.getTime());
		return dateStr;
	}

	/**
	 * Pads single-digit values with a leading zero, e.g. 7 becomes "07" and 12 stays "12", so
	 * hand-built dates match the yyyy-MM-dd form.
	 */
	private String formatNum(int i) {
		String s =""+i;
		if((i/10)==0){
			s="0"+i;
		}
		return s;
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear,
			int dayOfMonth) {
		btn_calendar.setText(mouth_arrays[monthOfYear]);
		// monthOfYear is 0-based, hence the +1: monthOfYear 2 with day 5 becomes "-03-05" after
		// the year.
		String date = year+"-"+formatNum(monthOfYear+1)+"-"+formatNum(dayOfMonth);
		// Loads the picked date without changing currentIndex, so a later refresh or publish
		// toggle goes back to the selected tab's date.
		loadFinanceCalendar(date);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onRefresh() {
		// Reloads the selected tab's date unless isRun is set.
		if (!isRun) {
			String currentDate = buildDate(currentIndex);
			loadFinanceCalendar(currentDate);
		}
	}

	/**
	 * Each call makes a new manager and a new listener; the listener holds this fragment so the
	 * result can be passed back to setList.
	 */
	final void loadFinanceCalendar(String date) {
		FinanceCalendarManager manager = new FinanceCalendarManager(
				this.getActivity());
		CjrlLoadListener listener = new CjrlLoadListener(this);
		manager.setOnWebLoadListener(listener);
		manager.loadFinance(date, status);
	}

	final void setList(List<FinanceCalendar> financeCalendars) {
		// Skipped when the fragment has no activity, as when a load finishes after it was
		// detached, because the adapter needs a Context.
		if (this.getActivity() != null) {
			CalendarAdapter adapter = new CalendarAdapter(this.getActivity(),
					financeCalendars);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View v) {
		// Flips between the two modes: the label changes, status becomes "0" or "1", and the
		// selected tab's date is reloaded with the new status.
		if (isPublish) {
			btn_publish.setText(R.string.yry_unpublish);
			isPublish = false;
			status="0";
		} else {
			btn_publish.setText(R.string.yry_publish);
			isPublish = true;
			status="1";
		}
		String currentDate = buildDate(currentIndex);
		loadFinanceCalendar(currentDate);
	}
}
