/*
 * Parses a JSON response into a list of MsgListItem objects, returning null when the text is empty
 * or malformed.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.MsgListItem;
import com.jalrovel.qh.utils.Log;

import java.lang.reflect.Type;
import java.util.List;

public class MessageManager extends AbstractWebManager<List<MsgListItem>> {

	public MessageManager(Context context) {
		super(context);

	}

	@Override
	protected List<MsgListItem> paserJson(String json) {
		List<MsgListItem> list = null;

		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// MsgListItem elements.
		Type type = new TypeToken<List<MsgListItem>>() {
		}.getType();

		try {

			list = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			// Parse errors are logged, not rethrown, so the caller gets null.
			e.printStackTrace();
			Log.e("NewsCenterListManager", e.toString() + "\r\n  ====>>json解析出错");
		}
		return list;
	}

}
