/*
 * Maps a JSON reply onto MsgContent with Gson; the request is sent with the inherited load
 * methods.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalrovel.qh.entity.MsgContent;
import com.jalrovel.qh.utils.Log;

public class MessageDetailManager extends AbstractWebManager<MsgContent> {

	public MessageDetailManager(Context context) {
		super(context);
	}

	@Override
	protected MsgContent paserJson(String json) {
		MsgContent messageDetail = null;
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Gson gson = new Gson();

		try {

			messageDetail = gson.fromJson(json, MsgContent.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Log.e("NewsCenterListManager", e.toString() + "\r\n  ====>>json解析出错");
			// Malformed JSON is logged and yields null, as empty text does above.
			messageDetail = null;
		}
		return messageDetail;

	}

}
