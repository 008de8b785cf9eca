/*
 * Click handler that opens SuggestActivity without finishing the message activity, so back returns
 * to it.
 */
package com.jalrovel.qh.activity;

import android.content.Intent;
import android.view.View;

final class MessageSuggestClickListener implements View.OnClickListener {
	
	final MessageActivity activity;
	
	MessageSuggestClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SuggestActivity.class);
		activity.startActivity(intent);
	}

}
