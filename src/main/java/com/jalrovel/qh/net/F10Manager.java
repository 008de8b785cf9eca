/*
 * Pulls the array stored under the content key of a JSON object reply, using org.json; callers
 * send the request with the inherited load methods.
 */
package com.jalrovel.qh.net;

import android.content.Context;

import com.jalrovel.qh.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class F10Manager extends AbstractWebManager<JSONArray> {
	public static final String TAG = "F10Manager";

	public F10Manager(Context context) {
		super(context);
	}

	@Override
	protected JSONArray paserJson(String json) {
		JSONArray obj = null;
		if (json == null || json.trim().equals("") || json.equals("null")) {
			return obj;
		}

		try {
			JSONObject jo = new JSONObject(json);
			// A missing content key, a non-array value or malformed text throws JSONException,
			// which is logged and leaves the result null.
			obj = jo.getJSONArray("content");

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
		return obj;
	}

}
