/*
 * Parses a response body into a list of MsgListItem with Gson through the paserJson override. An
 * empty or null body, or a JSON syntax error, gives null rather than an empty list, so callers
 * must check for null.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.MsgListItem;

import java.lang.reflect.Type;
import java.util.List;

public class MsgManager extends AbstractWebManager<List<MsgListItem>>{
	public MsgManager(Context context){
		super(context);
	}
	@Override
	protected List<MsgListItem> paserJson(String content) {
		
		List<MsgListItem> msgListItemList=null;
		if (!TextUtils.isEmpty(content)) {

				
				try {
					// Removes each backslash-slash pair outright before Gson reads the text, so an
					// escaped slash inside a value is dropped rather than unescaped.
					content=content.replace("\\/", "");
				} catch (Exception e) {
					e.printStackTrace();
					String str=e.toString()+"\r\n"+"  ====>>json字符串为空";
					com.jalrovel.qh.utils.Log.e("MsgListItem", str);
				}
				Gson g = new Gson();
				Type t = new TypeToken<List<MsgListItem>>() {
				}.getType();	
				try {
					msgListItemList = g.fromJson(content, t);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					String str=e.toString()+"\r\n"+"  ====>>json解析出错";
					com.jalrovel.qh.utils.Log.e("MsgListItem", str);
				}
		}
		
		return msgListItemList;
	}
	

}
