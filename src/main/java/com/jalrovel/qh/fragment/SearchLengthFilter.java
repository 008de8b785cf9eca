/*
 * Rejects, with a toast, any insert that would take the search text past 10 characters, by
 * replacing the insert with an empty string.
 */
package com.jalrovel.qh.fragment;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.jalrovel.qh.R;

final class SearchLengthFilter implements InputFilter {
	final SearchFragment	fragment;

	SearchLengthFilter(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Text being replaced still counts in dest: 9 characters plus a 2-character insert gives
		// 11 and is refused.
		if (dest.toString().length() + source.toString().length() > 10) {
			Toast.makeText(fragment.getActivity(), R.string.search_input_length_exceed, Toast.LENGTH_SHORT).show();
			return "";
		} else {
			return source;
		}
	}

}
