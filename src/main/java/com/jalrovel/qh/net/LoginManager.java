/*
 * Logs a user in by sending the login name and password as parameters of a GET, then maps the
 * reply onto User9Forex with Gson.
 */
package com.jalrovel.qh.net;

import android.content.Context;

import com.google.gson.Gson;
import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.entity.User9Forex;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.AbstractHttpClient;

public class LoginManager extends AbstractWebManager<User9Forex> {

	public LoginManager(Context context) {
		super(context);
	}

	public void login(String loginName, String pwd) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("loginName", loginName);
		map.put("password", pwd);
		startBaseLoad(map, "http://www.quotes.example:8080//login!loginmobile.action");
	}

	@Override
	protected User9Forex paserJson(String json) {
		// Before parsing, the client's cookie store, which now holds what the login reply set, is
		// saved in AppContext. startLoadWithCookie in other managers reuses it, so their requests
		// carry the session.
		CookieStore cookieStore = ((AbstractHttpClient) http.getHttpClient()).getCookieStore();
		AppContext.setCookieStore(cookieStore);
		return new Gson().fromJson(json, User9Forex.class);
	}

}
