/*
 * Turns a response body into one MsgContent through the paserJson override. Whitespace is stripped
 * first. A body that is then blank, the literal null, or five characters or shorter gives null.
 * Otherwise Gson maps the text onto MsgContent, and a syntax error is logged and also gives null.
 */
package com.jalrovel.qh.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.entity.MsgContent;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgContentManager extends AbstractWebManager<MsgContent>{
	public static final String TAG = "NewsContentManager";
	public MsgContentManager(Context context){
		super(context);
	}
	
	/**
	 * Deletes every character matched by \s, so "a b\n" becomes "ab". Null input gives an empty
	 * string, so paserJson never sees null after this call.
	 */
	private static String replaceBlank(String str) {  
        String dest = "";  
        if (str!=null) {  
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
            Matcher m = p.matcher(str);  
            dest = m.replaceAll("");  
        }  
        return dest;  
    }  

	@Override
	protected MsgContent paserJson(String content) {

		MsgContent msgContent=null;
		content=replaceBlank(content);
		if (content==null||content.trim().equals("")||content.trim().equals("null")||content.trim().length()<=5) {
			
		}else {

			// strip escaped slashes before parsing
			content=content.replace("\\/", "");
			Gson g = new Gson();
			Type t = new TypeToken<MsgContent>() {
			}.getType();
			try {
				msgContent = g.fromJson(content, t);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				String str=e.toString()+"\r\n"+"  ====>>json解析出错";
				com.jalrovel.qh.utils.Log.e("MsgContentManager", str);
			}	
		}
	
		return msgContent;
	}

}
