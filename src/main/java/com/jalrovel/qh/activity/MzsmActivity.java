/*
 * Registers itself in UIHelper's shared activity list and shows a fixed layout; it holds no other
 * logic.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.UIHelper;

public class MzsmActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_mzsm);
	}
	
}
