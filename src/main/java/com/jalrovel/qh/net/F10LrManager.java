/*
 * Parses a reply whose top level is a JSON object into a Gson tree; callers send the request
 * through the inherited load methods.
 */
package com.jalrovel.qh.net;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrovel.qh.utils.Log;

public class F10LrManager extends AbstractWebManager<JsonObject> {
	public static final String TAG = "F10LrManager";

	public F10LrManager(Context context) {
		super(context);
	}

	@Override
	protected JsonObject paserJson(String json) {
		JsonObject obj = null;
		// Null, blank or the literal text null returns null before any parser is created.
		if (json == null || json.trim().equals("") || json.equals("null")) {
			return obj;
		}

		JsonParser jsonParser = new JsonParser();
		JsonElement jsonElement;
		try {

			jsonElement = jsonParser.parse(json);
			if (jsonElement != null) {
				// An array or primitive at the top level makes getAsJsonObject throw; the catch
				// logs it and null is returned, as it is for malformed text.
				obj = jsonElement.getAsJsonObject();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("NewsCenterListManager", e.toString() + "\r\n  ====>>json解析出错");
		} finally {
			System.gc();
		}

		return obj;
	}
	

	
}
