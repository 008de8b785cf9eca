/*
 * Passes the raw response text through unchanged, returning null only when it is null, blank or
 * exactly the text null.
 */
package com.jalrovel.qh.net;

import android.content.Context;

public class SuggessManager extends AbstractWebManager<String>{
	public static final String TAG = "SuccessManager";
	public SuggessManager(Context context){
		super(context);
	}

	@Override
	protected String paserJson(String content) {
		String successResult=null;
		if(content == null || content.trim().equals("") || content.equals("null")){
		
		}else {
			successResult=content;
		}
	
		return successResult;
	}

}
