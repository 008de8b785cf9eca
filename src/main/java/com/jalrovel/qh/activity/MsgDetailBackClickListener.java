/*
 * Handles the back button for MsgDetailActivity. If the intent's "from" extra is "receiver", it
 * first opens MessageActivity with the activity's index, and in every case it then finishes the
 * detail screen.
 */
package com.jalrovel.qh.activity;

import android.content.Intent;
import android.view.View;

final class MsgDetailBackClickListener implements View.OnClickListener {
	final MsgDetailActivity activity;

	MsgDetailBackClickListener(MsgDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String from = activity.getIntent().getStringExtra("from");
		if (from!=null&&from.equals("receiver")) {
			Intent i = new Intent(activity, MessageActivity.class);
			i.putExtra("index", activity.index);
			activity.startActivity(i);
		}
		activity.finish();
	}
}
