/*
 * Loads home-page news with a parameterless GET and maps the JSON reply onto HomeNews with Gson.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.HomeNews;

import java.lang.reflect.Type;

public class HomeNewsManager extends AbstractWebManager<HomeNews> {

	public HomeNewsManager(Context context) {
		super(context);
	}

	public void loadHomeNews() {
		// A null map means no query parameters are added.
		startBaseLoad(null, "http://www.quotes.example:8080//forcetech/cms/getindexnews.do");
	}

	@Override
	protected HomeNews paserJson(String json) {
		// Only empty text is turned into null before Gson runs.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Gson gson = new Gson();
		Type type = new TypeToken<HomeNews>() {
		}.getType();
		HomeNews news = gson.fromJson(json, type);
		return news;
	}
}
