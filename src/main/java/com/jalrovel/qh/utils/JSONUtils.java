/*
 * Parses JSON array text with org.json and turns a parse error into a log line.
 */
package com.jalrovel.qh.utils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON 工具
 */
public class JSONUtils {

	/**
	 * 字符串转 JSONArray，格式不对时返回空数组
	 */
	public static JSONArray stringToJsonArray(String str) {
		try {
			return new JSONArray(str);
		} catch (JSONException e) {
			Log.e("JSONUtils", e.toString());
			// Callers always get an array back, empty on bad input, so they need not catch
			// JSONException.
			return new JSONArray();
		}
	}
}
