/*
 * Shows the about screen with the app's version name and turns taps on its rows into screen
 * changes: the version row opens VersionActivity and the mzsm row opens MzsmActivity, through the
 * shared helper startAct.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.UIHelper;

public class AboutActivity extends Activity implements View.OnClickListener {

	private LinearLayout layout_ver,layout_mzsm ;
	private TextView tv_ver,tv_mail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_about);

		layout_ver=(LinearLayout)findViewById(R.id.layout_version);
		layout_mzsm=(LinearLayout)findViewById(R.id.layout_mzsm);
		tv_ver=(TextView)findViewById(R.id.tv_ver);
		tv_mail=(TextView)findViewById(R.id.tv_mail);
		
		// The version text comes from UIHelper.getVersionName, so it follows the installed package
		// rather than the layout text.
		tv_ver.setText(UIHelper.getVersionName(AboutActivity.this));
		layout_ver.setOnClickListener(this);
		layout_mzsm.setOnClickListener(this);
		tv_mail.setOnClickListener(this);
		
	}

	private void startAct(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the two row ids have cases; any other clicked view matches nothing and nothing
		// happens.
		switch (v.getId()) {
		case R.id.layout_version:
			startAct(VersionActivity.class);
			break;
		case R.id.layout_mzsm:
			startAct(MzsmActivity.class);
			break;
		}

	}

}
