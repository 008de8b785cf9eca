/*
 * Reads the reply as a LiveJsonJh wrapper and hands the listener only the list from its
 * getResultValue, so onPaserEnd receives an ArrayList of LiveJsonNew or null.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.activity.LiveJsonJh;
import com.jalrovel.qh.entity.LiveJsonNew;
import com.jalrovel.qh.utils.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LiveListManager extends AbstractWebManager<ArrayList<LiveJsonNew>> {

	public LiveListManager(Context context) {
		super(context);
	}

	@Override
	protected ArrayList<LiveJsonNew> paserJson(String json) {
		ArrayList<LiveJsonNew> Jsonnew=null;
		if(TextUtils.isEmpty(json)){
			return null;
		}
		Gson gson=new Gson();
		Type type=new TypeToken<LiveJsonJh>(){}.getType();
		// Gson's result replaces this default instance. The default survives only when parsing
		// throws, and then its getResultValue is returned.
		LiveJsonJh liveJsonJh = new LiveJsonJh();  
		try {
			 
			liveJsonJh = gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			Log.e("LiveListManager", e.toString() + "\r\n  ====>>json解析出错");
		}
		// Gson returns null for the literal text null, which is caught here.
		if(liveJsonJh==null){
			return null;
		}
		Jsonnew=liveJsonJh.getResultValue();
		return Jsonnew;
	}

}
