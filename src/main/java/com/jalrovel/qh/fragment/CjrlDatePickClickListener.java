package com.jalrovel.qh.fragment;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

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
		// The month is zero-based.
		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(fragment, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// The app holds no vibrate permission; a tap on a day picks it at once.
		datePickerDialog.setVibrate(false);
		datePickerDialog.setCloseOnSingleTapDay(true);
		// The child fragment manager ties the dialog's lifetime to this fragment.
		datePickerDialog.show(fragment.getChildFragmentManager(), "datepicker");
	}
}
