/*
 * Fetches one page of fund-detail records and maps the JSON reply onto FundList with Gson.
 * loadFundList goes through startLoadWithCookie, so the cookies saved at login go with the
 * request.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.FundList;

import java.util.HashMap;
import java.util.Map;

public class FundManager extends AbstractWebManager<FundList> {

	public FundManager(Context context) {
		super(context);
	}

	public void loadFundList(int pageSize, int currentPage) {
		Map<String, String> map = new HashMap<String, String>();

		// Page size and page number are sent as decimal strings; page 3 becomes "3".
		map.put("Unitpage", pageSize + "");// 每页展示多少条记录
		map.put("Curpage", currentPage + "");// 当前页
		startLoadWithCookie("http://www.quotes.example:8080//finance/finance!getZjmxPageByCondition.action", map);

	}

	@Override
	protected FundList paserJson(String json) {
		FundList fundList = null;
		try {
		// Empty text or any Gson error yields null, which reaches the listener through onPaserEnd.
		fundList = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new TypeToken<FundList>() {
		}.getType());

		} catch (Exception e) {
		}
		return fundList;
	}
}
