/*
 * Synchronises the user's self-selected securities. syn starts the request through startBaseLoad
 * with user id, operation time and selection. paserJson reads a reply that is a query-style
 * string, split into a map by CRequest.URLRequest rather than parsed as JSON. The result value is
 * copied into a SelfSyn, and only when it is "2" is the list of SelfSec rebuilt.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.bean.SelfSyn;
import com.jalrovel.qh.utils.Base64;
import com.jalrovel.qh.utils.CRequest;
import com.jalrovel.qh.utils.JSONUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class OptionalSynMananger extends AbstractWebManager<SelfSyn> {

	public OptionalSynMananger(Context context) {
		super(context);
	}

	@Override
	protected SelfSyn paserJson(String json) {
		SelfSyn ms = null;
		if (TextUtils.isEmpty(json)) {
		} else {
			System.out.println("===========>> 自选JSON " + json);
			Map<String, String> m = CRequest.URLRequest(json);
			String result = m.get("result");
			ms = new SelfSyn();
			ms.setResult(result);

			// result "2": "param" carries a URL-encoded, Base64-encoded JSON array
			if(result.equals("2")){
				String param=m.get("param");
				try {
					// The order matters: URL-decode first, then Base64-decode. The resulting bytes
					// are turned into text with the platform default charset.
					byte[] jsonByte = Base64.decode(URLDecoder.decode(param, "utf-8"));
					JSONArray arr = JSONUtils.stringToJsonArray(new String(jsonByte));
					Gson g = new Gson();
					List<SelfSec> ss = new ArrayList<SelfSec>();
					for (int i = 0; i < arr.length(); i++) {
						ss.add(g.fromJson(arr.optJSONObject(i).toString(), SelfSec.class));
					}
					ms.setSelfSecs(ss);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		return ms;
	}
	
	public void syn(String uid,String opTime,String sels){
		Map<String, String> params = new HashMap<String, String>();
        params.put("USER_ID", uid);
        params.put("OP_TIME", opTime);
        params.put("SEL_NUM", sels);
		startBaseLoad(params, "http://api.quotes.example/uprest/optionalstock/getoptionalstock", "utf-8");
	}

}
