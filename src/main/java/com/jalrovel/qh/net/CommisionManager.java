/*
 * Fetches one page of commission records and maps the JSON reply onto CommisionList with Gson.
 * getCommision sends the page size and page number through startLoadWithCookie, so the request
 * carries the cookies saved at login.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.CommisionList;

import java.util.HashMap;
import java.util.Map;

public class CommisionManager extends AbstractWebManager<CommisionList> {

	public CommisionManager(Context context) {
		super(context);
	}

	public void getCommision(int pageSize,  int currentPage) {
		Map<String, String> map = new HashMap<String, String>();
		
		// Numbers are sent as decimal strings; a pageSize of 20 becomes "20".
		map.put("Unitpage", pageSize+"");// 每页展示多少条记录
		map.put("Curpage", currentPage+"");// 当前页
		startLoadWithCookie("http://www.quotes.example:8080//commision/commision!getCommisionPageByCondition.action", map);

	}

	@Override
	protected CommisionList paserJson(String json) {
		CommisionList commisionList = null;
		try {
		// Empty text or any Gson error yields null, which the listener receives through
		// onPaserEnd.
		commisionList = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new TypeToken<CommisionList>() {}.getType());
		} catch (Exception e) {
		}
		return commisionList;

	}
}
