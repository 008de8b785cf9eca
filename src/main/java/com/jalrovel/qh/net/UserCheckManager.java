/*
 * Handles the user-check reply. The first key=value pair of the body carries DES-encrypted JSON,
 * which is decrypted with the encryptKey from ConfigData, and its result field decides the
 * outcome. "true" fills a UserCheckRes with token, cid and further fields under a true flag. Any
 * other non-empty result gives a false flag with the whole JSON read as ErrorResult, and anything
 * else returns null.
 */
package com.jalrovel.qh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.entity.CommonResult;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.ErrorResult;
import com.jalrovel.qh.entity.UserCheckRes;
import com.jalrovel.qh.utils.DES;

public class UserCheckManager extends
		AbstractWebManager<CommonResult<UserCheckRes>> {

	private ConfigData configData = AppContext.getConfigData();
	Context context;

	public UserCheckManager(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected CommonResult<UserCheckRes> paserJson(String content) {
		CommonResult<UserCheckRes> result = null;
		if (TextUtils.isEmpty(content)) {

		} else {
			// the first key=value pair holds the DES-encrypted JSON
			String[] str = content.toString().split("&");
			// For "data=ABC&x=1" the text decrypted is "ABC". A token without "=" is used whole,
			// because indexOf gives -1 and the substring starts at 0. Decryption runs outside the
			// try block here.
			content = DES.decryptDES(str[0].substring(str[0].indexOf("=") + 1),
					configData.encryptKey);
			try {
				JsonParser parser = new JsonParser();
				JsonObject jsonObj = parser.parse(content).getAsJsonObject();

				String resultStr = jsonObj.get("result").getAsString();
				UserCheckRes userCheckRes = null;
				Gson g = new Gson();
				result = new CommonResult<>();
				if (resultStr != null && resultStr.equals("true")) {
					result.setFlag(true);
					userCheckRes = new UserCheckRes();
					userCheckRes.setResult(true);
					// Each get(...).getAsString() throws if its field is absent, which lands in
					// the catch and returns null. A success reply must therefore carry all nine
					// fields.
					userCheckRes.setToken(jsonObj.get("token").getAsString());
					userCheckRes.setCid(jsonObj.get("cid").getAsString());

					userCheckRes.setCheck_hb(jsonObj.get("check_hb").getAsString());
					userCheckRes.setUt(jsonObj.get("ut").getAsString());
					userCheckRes.setCer_time(jsonObj.get("cer_time").getAsString());
					userCheckRes.setReg_time(jsonObj.get("reg_time").getAsString());

					userCheckRes.setDv(jsonObj.get("dv").getAsString());
					userCheckRes.setPlatform(jsonObj.get("platform").getAsString());
					userCheckRes.setAddr(jsonObj.get("addr").getAsString());

					result.setResult(userCheckRes);
					return result;

				} else if (!TextUtils.isEmpty(resultStr)) {
					result.setFlag(false);
					result.setErrorResult(g.fromJson(content,ErrorResult.class));
					return result;
				}
			} catch (Exception e) {
				com.jalrovel.qh.utils.Log.e("UserCheckManager", "json解析错误");
				e.printStackTrace();
			}
			// Reached only after an exception or an empty result field. Clearing the half-built
			// CommonResult makes the caller see null.
			result = null;
		}
		return result;
	}

}
