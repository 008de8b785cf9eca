/*
 * Maps a JSON reply onto IpServer with Gson; the request is sent through the inherited load
 * methods.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.IpServer;

import java.lang.reflect.Type;

public class IpServiceManager extends AbstractWebManager<IpServer> {

	public IpServiceManager(Context context) {
		super(context);
	}

	@Override
	protected IpServer paserJson(String json) {
		IpServer ipServer = null;
		// Empty text returns null without creating a Gson instance.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Gson gson = new Gson();
		Type type = new TypeToken<IpServer>() {
		}.getType();

		try {

			// Malformed JSON is caught and logged, which leaves ipServer null.
			ipServer = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		
		return ipServer;
	}

}
