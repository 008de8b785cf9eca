package com.jalrovel.qh.fragment;

import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker that starts on today's date.
 */
final class CjrlDatePickClickListener implements android.view.View.OnClickListener {
	final CjrlFragment	fragment;

	CjrlDatePickClickListener(CjrlFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		// The Calendar fields 1, 2 and 5 are year, zero-based month and day of month.
		com.fourmob.datetimepicker.date.b datePickerDialog = com.fourmob.datetimepicker.date.b.a(fragment, calendar.get(1), calendar.get(2), calendar.get(5));
		datePickerDialog.f();
		datePickerDialog.g();
		// The child fragment manager ties the dialog's lifetime to this fragment.
		datePickerDialog.a(fragment.getChildFragmentManager(), "datepicker");
	}
}
