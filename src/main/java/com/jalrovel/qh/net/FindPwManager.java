/*
 * Turns the reply into a Gson JsonObject; the request itself is sent through the inherited load
 * methods.
 */
package com.jalrovel.qh.net;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.jalrovel.qh.utils.Log;

/**
 * 找回密码
 * 
 */
public class FindPwManager extends AbstractWebManager<JsonObject> {
	private int type;
	public static final String TAG = "FindPwManager";

	public FindPwManager(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	protected JsonObject paserJson(String json) {
		JsonObject obj = null;
		// Null, blank or the literal text null returns null before any parsing.
		if (json == null || json.trim().equals("") || json.equals("null")) {
			return obj;
		}
		JsonParser jsonParser = new JsonParser();
		JsonElement jsonElement;
		try {

			jsonElement = jsonParser.parse(json);
			// Malformed JSON is caught here, logged, and gives null.
			obj = jsonElement.getAsJsonObject();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Log.e("FindPwManager", e.toString() + "\r\n  ====>>json解析出错");
		}

		return obj;
	}

}
