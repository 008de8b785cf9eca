/*
 * Reads and writes single typed values in one private SharedPreferences file named by NAME,
 * opening it again on every call. Getters return defValue when the key is absent; setters write
 * one key each and commit it.
 */
package com.jalrovel.qh.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件存储
 */
public class PreferencesUtil {

	/** 文件名 */
	private static final String NAME = "qh";

	/**
	 * 获取Boolean类型的键值
	 * 
	 * @param key
	 *            要查询的key
	 * @param defValue
	 *            返回的默认值
	 */
	public static boolean getPreferenceBooleanData(Context ctx, String key,
			boolean defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		// Reading a key that was stored under another type throws ClassCastException instead of
		// returning defValue.
		return sp.getBoolean(key, defValue);
	}

	/**
	 * 获取Int类型的键值
	 * 
	 * @param key
	 *            要查询的key
	 * @param defValue
	 *            返回的默认值
	 */
	public static int getPreferenceIntData(Context ctx, String key, int defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}

	/**
	 * 获取Long类型的键值
	 * 
	 * @param key
	 *            要查询的key
	 * @param defValue
	 *            返回的默认值
	 */
	public static long getPreferenceLongData(Context ctx, String key,
			long defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		return sp.getLong(key, defValue);
	}

	/**
	 * 获取String类型的键值
	 * 
	 * @param key
	 *            要查询的key
	 * @param defValue
	 *            返回的默认值
	 */
	public static String getPreferenceStringData(Context ctx, String key,
			String defValue) {
		SharedPreferences sp = ctx.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		return sp.getString(key, defValue);
	}

	/**
	 * 设置Boolean类型
	 */
	public static void setPreferenceBooleanData(Context ctx, String key,
			Boolean value) {
		SharedPreferences sp = ctx.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// A null Boolean fails with NullPointerException when it is unboxed for putBoolean.
		editor.putBoolean(key, value);
		// commit writes synchronously before returning, so a read right after sees the value; its
		// boolean result is ignored.
		editor.commit();
	}

	/**
	 * 设置Long类型
	 */
	public static void setPreferenceLongData(Context ctx, String key,
			Long value) {
		SharedPreferences sp = ctx.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// As with the Boolean setter, a null Long fails on unboxing.
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 设置String类型
	 */
	public static void setPreferenceStringData(Context ctx, String key,
			String value) {
		SharedPreferences sp = ctx.getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// A null value is accepted, and SharedPreferences treats putString with null as removing
		// the key.
		editor.putString(key, value);
		editor.commit();
	}
}
