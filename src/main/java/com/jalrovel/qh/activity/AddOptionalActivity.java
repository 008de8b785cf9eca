/*
 * Shows the add-optional layout and registers the activity in UIHelper.activities; its single
 * button opens search through an OpenSearchClickListener bound to this activity.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.UIHelper;

public class AddOptionalActivity extends Activity {

	private Button addBut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		UIHelper.activities.add(this);
		setContentView(R.layout.fragment_add_optional);
		UIHelper.activities.add(this);
		addBut = (Button) findViewById(R.id.add_but);
		addBut.setOnClickListener(new OpenSearchClickListener(
				AddOptionalActivity.this));
	}
}
