/*
 * Input filter for the search field that rejects an edit, with a toast, when the current text plus
 * the inserted text would be longer than 10 characters.
 */
package com.jalrovel.qh.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.jalrovel.qh.R;

/**
 * 限制长度
 */
final class SearchLengthFilter implements InputFilter {
    final SearchActivity activity;

    SearchLengthFilter(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        String s = spanned.toString();
        String sub = charSequence.toString();
        // Example: 8 characters present and 3 inserted gives 11, so the filter returns an empty
        // sequence and the insertion is dropped; 7 plus 3 gives 10 and passes unchanged.
        if (s.length() + sub.length() > 10) {
            Toast.makeText(activity.activity, R.string.search_input_length_exceed, Toast.LENGTH_SHORT).show();
            return "";
        }
        return charSequence;
    }

}
