/*
 * Sends the same binding request as BindManager, with Type set to "1" instead of "0". It packs the
 * ids into JSON, Base64-encodes and URL-encodes it, posts it as deviceInfo, and reads the reply as
 * an integer status.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.jalrovel.qh.utils.Base64;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindNewManager extends AbstractWebManager<Integer> {

	public BindNewManager(Context context) {
		super(context);
	}

	public void bind(String userId,String baiduUserId,String channelId) {
		JSONObject json=new JSONObject();
		try {
			json.put("UP_Userid", userId);
			json.put("Baidu_Userid", baiduUserId);
			json.put("Channel_id", channelId);
			json.put("DeviceType", "0");
			// This is the only field that differs from BindManager's request.
			json.put("Type", "1");
			String newInfo = URLEncoder.encode(Base64.encode(json.toString().getBytes()), "utf-8");
			Map<String, String> map = new HashMap<String, String>();
			map.put("deviceInfo", newInfo);
			startLoadPost(map, "http://api.devicepush.example/uprest/mobilepush/adddeviceinfoii");
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		

	}

	@Override
	protected Integer paserJson(String json) {
		// An empty or non-numeric reply leaves the status at 0; for example "2" gives 2 and
		// "error" gives 0.
		int state=0;
		if(!TextUtils.isEmpty(json)){
			try {
				state=Integer.parseInt(json);
			} catch (Exception e) {
			}
			
		}
		return state;
	}

}
