/*
 * Produces a news list in two passes. Gson reads the body into NewsCenterListItem objects whose t,
 * url, abs, a, s and c fields are Base64 text. decodeBase64 then rebuilds each item with those
 * fields decoded as UTF-8. An empty body, a JSON syntax error or an unsupported encoding yields
 * null.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.NewsCenterListItem;
import com.jalrovel.qh.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsCenterListManager extends AbstractWebManager<ArrayList<NewsCenterListItem>>{
	public NewsCenterListManager(Context context){
		super(context);
	}
	/**
	 * Returns a fresh list in the same order. An empty or null field becomes "" instead of being
	 * passed to Base64.decode, so items with missing fields still appear.
	 */
	private ArrayList<NewsCenterListItem> decodeBase64(List<NewsCenterListItem> list) throws UnsupportedEncodingException{
		ArrayList<NewsCenterListItem> result=new ArrayList<NewsCenterListItem>();
		for (NewsCenterListItem item : list) {
			String title=TextUtils.isEmpty(item.getT())?"":new String(Base64.decode(item.getT()), "UTF-8");
			String url=TextUtils.isEmpty(item.getUrl())?"":new String(Base64.decode(item.getUrl()), "UTF-8");
			
			String abs=TextUtils.isEmpty(item.getAbs())?"":new String(Base64.decode(item.getAbs()), "UTF-8");
			String author=TextUtils.isEmpty(item.getA())?"":new String(Base64.decode(item.getA()), "UTF-8");
			
			
			String source=TextUtils.isEmpty(item.getS())?"":new String(Base64.decode(item.getS()), "UTF-8");
			String createTime=TextUtils.isEmpty(item.getC())?"":new String(Base64.decode(item.getC()), "UTF-8");
			NewsCenterListItem  tFinalItem=new NewsCenterListItem(title, abs, author, source, createTime, url);
			
			result.add(tFinalItem);
			
			
		}
		return result;
	}
	@Override
	protected ArrayList<NewsCenterListItem> paserJson(String content) {
		
		ArrayList<NewsCenterListItem> result=null;
		if (TextUtils.isEmpty(content)) {
		
		}else {
			Gson g = new Gson();
			Type t = new TypeToken<List<NewsCenterListItem>>() {
			}.getType();
			
			try {
				// Gson returns null for a body that is only JSON null, which skips decoding and
				// returns null.
				result=g.fromJson(content, t);
				if (result != null) {
					result=decodeBase64(result);
				}
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}catch (JsonSyntaxException e) {
				e.printStackTrace();
				String str=e.toString()+"\r\n"+"  ====>>json解析出错";
				com.jalrovel.qh.utils.Log.e("NewsCenterListManager", str);
			}
			
		}
		
		return result;
	}
	

}
