/*
 * Splits a query string into a key/value map, and takes the lower-cased part before ? from a URL.
 */
package com.jalrovel.qh.utils;

import java.util.HashMap;
import java.util.Map;

public class CRequest {

	/**
	 * get取值
	 * 
	 * @param url
	 * @return String
	 */
	public static Map<String, String> URLRequest(String url) {
		String[] arrSplit = null;

		// 每个键值为一组
		arrSplit = url.split("[&]");
		// 定义一个map，存入url传值
		Map<String, String> mapRequest = new HashMap<String, String>();
		for (String strSplit : arrSplit) {
			// 解析出键值
			String[] arrSplitEqual = null;
			// Only the first two pieces count: a=1=2 maps a to 1, and =x maps the empty key to x;
			// a repeated key keeps its last value.
			arrSplitEqual = strSplit.split("[=]");
			if (arrSplitEqual.length > 1) {
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

			} else {
				// Empty pieces from && or a trailing & split to [""] and are skipped.
				if (!arrSplitEqual[0].isEmpty()) {
					// 只有参数没有值，值记为空串
					mapRequest.put(arrSplitEqual[0], "");
				}
			}
			
		}
		return mapRequest;
	}

	/**
	 * 返回URL中"?"之前的部分（转为小写），没有"?"时返回null
	 * 
	 * @param url
	 * @return string
	 */
	public static String UrlPage(String url) {
		String strUrlPage = null;
		String[] arrSplit = null;
		strUrlPage = url.trim().toLowerCase();
		// 取key
		arrSplit = strUrlPage.split("[?]");
		if (strUrlPage.length() > 0) {
			// abc? gives just [abc] because split drops trailing empty strings, so it returns
			// null.
			if (arrSplit.length > 1) {
				if (arrSplit[0] != null) {
					strUrlPage = arrSplit[0];
					return strUrlPage;
				}
			}
		}
		return null;
	}

}
