/*
 * Loads app settings from the raw resource configdata as Java properties into public string
 * fields. It also parses the server property, a JSON array, into a list of ServerInfo with Gson.
 * One shared instance comes from getInstance, and its fields and servers stay null until
 * readConfigData runs, so that call has to come before any of them are read. Calling
 * readConfigData again re-reads the file and overwrites every field.
 */
package com.jalrovel.qh.entity;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Properties;

/**
 * 从configdata配置文件读取的数据实体
 */
public class ConfigData {
	
	private static final String TAG = "ConfigData";

	public String url_user_check;
	public String url_check_hb;
	public String url_news_center_category;
	public String url_news_xhzx;
	public String url_news_gjszx;
	public String url_news_ggzx;
	public String url_news_ggyb;
	public String url_GJSf10_lm;
	public String url_GJSf10_lr;
	public String url_GPf10_lm;
	public String url_GPf10_lr;
	public String url_XHf10_lm;
	public String url_XHf10_lr;
	public String url_QHf10_lm;
	public String url_QHf10_lr;
	public String url_GZf10_lm;
	public String url_GZf10_lr;
	public String url_app_version;
	public String url_suggest;                     // 意见反馈接口
	public String url_open_account;                // 开立账户接口
	public String campaign_id;                     // 活动Id
	public String clientId;
	public String encryptKey;                      // 加密使用的KEY
	public String CampaignId;
	public String ProductId;
	public String CUSTOM_SET_FILENAME;             // 自定义配置文件名
	public String data_file_index;
	public String data_file;
	public String code_url;
	private String serverStr;
	

	private List<ServerInfo> servers;
	
	private Context context;
	/**
	 * One instance per process. The Context given on the first getInstance call is kept, and later
	 * calls get the same object whatever context they pass.
	 */
	private static ConfigData config;
	
	private ConfigData(Context con){
		this.context = con;
	}
	
	/**
	 * 获取配置数据的单例
	 */
	public static ConfigData getInstance(Context context){
		if(config == null){
			config = new ConfigData(context);
		}
		return config;
	}

	/**
	 * 解析配置文件中的服务器列表
	 */
	private void parseServerInfo() {
		Gson gson = new Gson();
		Type type = new TypeToken<List<ServerInfo>>(){}.getType();
		// A missing server property leaves serverStr null, and Gson then returns null, so servers
		// stays null. Malformed JSON throws JsonSyntaxException, a runtime exception that passes
		// through the catch blocks of readConfigData.
		servers = gson.fromJson(serverStr, type);
	}
    
	
	
	public List<ServerInfo> getServers() {
		return servers;
	}
	
	/**
	 * 读取配置文件信息
	 */
	public void readConfigData(){
		Log.i("tag", "instance configdata**********************************");
		InputStream is = null;
		Properties p;
		try {
			is = context.getResources().openRawResource(R.raw.configdata);
		    p = new Properties();
		    // Properties.load on an InputStream decodes the file as ISO 8859-1 key=value lines.
		    p.load(is);
		    url_user_check = p.getProperty("url_user_check");
		    url_check_hb = p.getProperty("url_check_hb");
		    url_news_center_category = p.getProperty("url_news_center_category");
		    url_news_xhzx = p.getProperty("url_news_xhzx");
			url_news_gjszx = p.getProperty("url_news_gjszx");
			url_news_ggzx = p.getProperty("url_news_ggzx");
			url_news_ggyb = p.getProperty("url_news_ggyb");
			url_GJSf10_lm = p.getProperty("url_GJSf10_lm");
			url_GJSf10_lr = p.getProperty("url_GJSf10_lr");
			url_GPf10_lm = p.getProperty("url_GPf10_lm");
			url_GPf10_lr = p.getProperty("url_GPf10_lr");
			url_XHf10_lm = p.getProperty("url_XHf10_lm");
			url_XHf10_lr = p.getProperty("url_XHf10_lr");
			url_QHf10_lm = p.getProperty("url_QHf10_lm");
			url_QHf10_lr = p.getProperty("url_QHf10_lr");
			url_GZf10_lm = p.getProperty("url_GZf10_lm");
			url_GZf10_lr = p.getProperty("url_GZf10_lr");
			url_app_version = p.getProperty("url_app_version");
			url_suggest =  p.getProperty("url_suggest");  
			url_open_account =  p.getProperty("url_open_account");  
			campaign_id = p.getProperty("campaign_id");
			clientId = p.getProperty("clientId");
			encryptKey = p.getProperty("encryptKey");
			CampaignId = p.getProperty("CampaignId");
			ProductId = p.getProperty("ProductId");
			CUSTOM_SET_FILENAME = p.getProperty("CUSTOM_SET_FILENAME");
			data_file_index = p.getProperty("data_file_index");
			data_file = p.getProperty("data_file");
			serverStr = p.getProperty("server");
			code_url = p.getProperty("code_url");
			// Must follow the assignment of serverStr above, since parsing reads that field.
			parseServerInfo();
		} catch (Resources.NotFoundException e) {
			Log.e(TAG, e.toString());
		} catch (IOException e) {
			Log.e(TAG, e.toString());
		} finally {
			// Closing in finally releases the stream whether loading succeeded or threw, and a
			// close failure is only logged.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				Log.d(TAG, "inputstream close error", e);
			}
		}
	}

	/**
	 * Replaces the parsed list; the next readConfigData call overwrites it again.
	 */
	public void setServers(List<ServerInfo> servers) {
		this.servers = servers;
	}

}
