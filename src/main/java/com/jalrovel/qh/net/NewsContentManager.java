/*
 * Extracts article text from a JSON reply after removing all whitespace. A body that is then
 * blank, the literal null, or five characters or shorter returns an empty string. Otherwise field
 * c is Base64-decoded as UTF-8. A JSON syntax error or unsupported encoding returns null, and an
 * empty c is returned as it is.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.jalrovel.qh.utils.Base64;
import com.jalrovel.qh.utils.Log;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewsContentManager extends AbstractWebManager<String>{
	public static final String TAG = "NewsContentManager";
	public NewsContentManager(Context context){
		super(context);
	}
	
	/**
	 * Same whitespace removal as in MsgContentManager: "a\tb" becomes "ab" and null becomes "".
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
	protected String paserJson(String content) {

		String base64Str="";
		content=replaceBlank(content);
		if (content==null||content.trim().equals("")||content.trim().equals("null")||content.trim().length()<=5) {
			
		}else {
			// Reset to null so that any caught exception below returns null, which keeps a failed
			// parse apart from the short-body "" case.
			base64Str=null;
			
			try {
				JsonParser  parser = new JsonParser();
				JsonObject jsonObj = parser.parse(content).getAsJsonObject();
				
				// field "c" holds the Base64-encoded content
				String result=jsonObj.get("c").getAsString();
				base64Str=result;
				if (!TextUtils.isEmpty(result)) {
					base64Str=new String(Base64.decode(result), "UTF-8");
				}
				
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, e.toString());
			}
			catch (JsonSyntaxException e) {
				e.printStackTrace();
				String str=e.toString()+"\r\n"+"  ====>>json解析出错";
				com.jalrovel.qh.utils.Log.e("NewsCenterListManager", str);
			}
		}
	
		return base64Str;
	}

}
