/*
 * Loads the finance calendar entries for one date and status with a GET whose parameters are
 * written into the URL, then maps the JSON array reply onto a list of FinanceCalendar with Gson.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.FinanceCalendar;

import java.util.List;

public class FinanceCalendarManager extends AbstractWebManager<List<FinanceCalendar>> {

	public FinanceCalendarManager(Context context) {
		super(context);
	}

	/**
	 * 
	 * @param queryDate
	 *            查询日期
	 * @param status
	 *            状态
	 */
	public void loadFinance(String queryDate, String status) {
		// The two values are appended as given, with no encoding, and the URL is fetched through
		// startLoad with no further parameters.
		String url = "http://www.quotes.example:8081/jhzx_web/finance/financialCalendar!getFCMsgByDate.action?queryDate=" + queryDate + "&status=" + status;
		startLoad(url);
	}

	@Override
	protected List<FinanceCalendar> paserJson(String json) {
		List<FinanceCalendar> list=null;
		try {
			
		// Empty text or any Gson error gives null rather than an empty list.
		list = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json,new TypeToken<List<FinanceCalendar>>() {}.getType());

		} catch (Exception e) {
		}
		return list;
	}
}
