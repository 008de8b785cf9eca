package com.jalrovel.qh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.jalrovel.qh.R;
import com.jalrovel.qh.config.ConfigManager;
import com.jalrovel.qh.net.LoginManager;
import com.jalrovel.qh.utils.UIHelper;

public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText et_name, et_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UIHelper.activities.add(this);
		setContentView(R.layout.activity_login);
		initView();
	}

	private void initView() {
		et_name = (EditText) findViewById(R.id.et_account);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		// ConfigManager.instance must be set before this screen opens, or getInstance throws. The
		// field is prefilled with the saved "config.account", or left empty if none is saved.
		et_name.setText(ConfigManager.getInstance().prefs.getString(
				"config.account", ""));
	}

	private void toLogin() {
		String uid = et_name.getText().toString();
		String pwd = et_pwd.getText().toString();
		LoginManager logManager = new LoginManager(this);
		// The uid is given to the listener so it is available when the login result arrives.
		logManager.setOnWebLoadListener(new LoginWebLoadListener(this,uid));
		logManager.login(uid, pwd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			this.toLogin();
			break;
		}
	}

}
