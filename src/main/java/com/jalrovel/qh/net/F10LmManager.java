/*
 * Parses a reply whose top level is a JSON array into a Gson tree. No request method is defined
 * here, so callers send the request with the inherited load methods.
 */
package com.jalrovel.qh.net;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalrovel.qh.utils.Log;

public class F10LmManager extends AbstractWebManager<JsonArray> {

	public F10LmManager(Context context) {
		super(context);
	}

	@Override
	protected JsonArray paserJson(String json) {
		JsonArray obj = null;
		// Text of five characters or fewer after trimming, such as "[]" or "null", counts as no
		// data and returns null without parsing.
		if (json == null || json.trim().equals("") || json.equals("null") || json.trim().length() <= 5) {
			return obj;
		}
		JsonParser jsonParser = new JsonParser();
		JsonElement jsonElement;
		try {

			jsonElement = jsonParser.parse(json);
			if (jsonElement != null) {
				// A top level that is not an array makes getAsJsonArray throw; the catch logs it
				// and null is returned.
				obj = jsonElement.getAsJsonArray();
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
