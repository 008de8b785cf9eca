/*
 * Loads one page of payment history with cookies attached and maps the JSON reply onto
 * PayHistoryList with Gson.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.PayHistoryList;

import java.util.HashMap;
import java.util.Map;

public class PayHistoryManager extends AbstractWebManager<PayHistoryList>{

	public PayHistoryManager(Context context) {
		super(context);
	}
	
	/**
	 * Both numbers are sent as decimal strings, so UnitPage 20 and Curpage 1 give Unitpage="20"
	 * and Curpage="1".
	 */
	public void loadPayHisList(int UnitPage,int Curpage){
		Map<String, String> m = new HashMap<String, String>();
		m.put("Unitpage", UnitPage+"");
		m.put("Curpage", Curpage+"");
		
		startLoadWithCookie("http://www.quotes.example:8080//finance/finance!getPayHistory.action", m);
	}

	@Override
	protected PayHistoryList paserJson(String content) {
		PayHistoryList result = null;
		// An empty body and any parse exception both yield null.
		try {
			result = !TextUtils.isEmpty(content) ? new Gson()
					.fromJson(content, new TypeToken<PayHistoryList>() {
					}.getType()) : null;
		} catch (Exception e) {

		}
		return result;
	}

	

}
