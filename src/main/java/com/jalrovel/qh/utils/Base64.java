/*
 * Thin wrappers over android.util.Base64. DEFAULT decoding accepts line breaks in the input.
 */
package com.jalrovel.qh.utils;

/**
 * Base64 编解码（标准字母表，编码结果不换行）
 */
public class Base64 {

	/**
	 * 解码 Base64 字符串
	 */
	public static byte[] decode(String str) {
		// Malformed input makes the Android decoder throw IllegalArgumentException to the caller.
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}

	/**
	 * 编码为 Base64 字符串
	 */
	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
