package com.jalrovel.qh.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.config.ConfigManager;
import com.jalrovel.qh.entity.User9Forex;
import com.jalrovel.qh.net.AbstractWebManager;
import com.jalrovel.qh.utils.UIHelper;

final class LoginWebLoadListener implements AbstractWebManager.OnWebLoadListener {
	
	final LoginActivity activity;
	
	private final String account;
	
	LoginWebLoadListener(LoginActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}
	
	@Override
	public final void onLoadStart() {
		UIHelper.showDialog(activity);
	}

	@Override
	public final void onPaserEnd(Object data) {
		User9Forex result = (User9Forex) data;
		// The progress dialog from onLoadStart closes before any result handling.
		UIHelper.dismissDialog();
		// A null result means login failed. A non-null result always shows the server message,
		// whatever its code.
		if(result != null) {
			UIHelper.showToast(activity.getBaseContext(), result.getMessage());
			// Code 0 is success: store the account, set the login user, broadcast the login, hand
			// the user name back, then close.
			if(result.getCode() == 0) {
				ConfigManager configManager = ConfigManager.getInstance();
				configManager.prefs.edit().putString("config.account", account).commit();
				
				// 设置登录信息
				AppContext.setLoginUser(result);
				Intent intent = new Intent("com.jalrovel.qh.login");
				activity.sendBroadcast(intent);
				// 从设置页进入时，登录行显示用户名
				activity.setResult(SettingActivity.LOGIN, new Intent().putExtra("userName", result.getUsername()));
				
				activity.finish();
			}
		} else {
			UIHelper.showToast(activity.getBaseContext(), R.string.login_fail);
		}
	}

	@Override
	public final void onLoadEnd() {
	}

	@Override
	public final void onLoadError(String err) {
		// The progress dialog closes and the error is shown; empty error text shows the login failure.
		UIHelper.dismissDialog();
		UIHelper.showToast(activity.getBaseContext(),
				TextUtils.isEmpty(err) ? activity.getString(R.string.login_fail) : err);
	}

}
