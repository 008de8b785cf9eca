/*
 * Builds a lowercase initials string in one pass. ASCII letters and digits are lowercased and
 * kept, other ASCII is dropped, and every other char is encoded to GB2312. Its two-byte code is
 * then matched against a sorted table of section starts, each section yielding one letter.
 */
package com.jalrovel.qh.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母：按GB2312一级汉字的拼音分区取首字母，字母和数字原样保留(转为小写)，其它字符略去
 */
public class PinYinUtil {
	/** 各拼音首字母分区在GB2312中的起始区位码，最后一项为一级汉字的结束 */
	private static final int[] SECTION_START = { 45217, 45253, 45761, 46318,
			46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896, 50371,
			50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689,
			54481, 55290 };
	/**
	 * One letter per gap between consecutive starts, so this array is one shorter than
	 * SECTION_START. No section yields i, u or v.
	 */
	private static final char[] SECTION_LETTER = { 'a', 'b', 'c', 'd', 'e',
			'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
			't', 'w', 'x', 'y', 'z' };

	/**
	 * 取字符串中每个汉字的拼音首字母，如"基本资料"得到"jbzl"
	 */
	public static String getSpells(String characters) {
		StringBuilder buffer = new StringBuilder();
		if (characters == null) {
			return "";
		}
		for (int i = 0; i < characters.length(); i++) {
			char ch = characters.charAt(i);
			// ASCII punctuation and spaces reach the continue without adding anything.
			if (ch < 128) {
				if (Character.isLetterOrDigit(ch)) {
					buffer.append(Character.toLowerCase(ch));
				}
				continue;
			}
			char letter = getFirstLetter(ch);
			if (letter != 0) {
				buffer.append(letter);
			}
		}
		return buffer.toString();
	}

	/**
	 * 单个汉字的拼音首字母，不在一级汉字区内时返回0
	 */
	private static char getFirstLetter(char ch) {
		byte[] bytes;
		try {
			bytes = String.valueOf(ch).getBytes("GB2312");
		} catch (UnsupportedEncodingException e) {
			return 0;
		}
		// A char GB2312 cannot encode comes back as one replacement byte and is dropped here, as
		// is any other one-byte result.
		if (bytes.length < 2) {
			return 0;
		}
		// Bytes are masked to 0..255 before joining. A code of 45300 lies in [45253, 45761),
		// giving i = 1 and 'b'.
		int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
		// SECTION_START has one more entry than SECTION_LETTER, so i + 1 stays in range. Codes at
		// or above the last start return 0.
		for (int i = 0; i < SECTION_LETTER.length; i++) {
			if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
				return SECTION_LETTER[i];
			}
		}
		return 0;
	}
}
