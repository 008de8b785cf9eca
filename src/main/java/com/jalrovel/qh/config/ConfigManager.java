/*
 * Wraps the private SharedPreferences file "base_config". A caller must assign the static instance
 * before getInstance, which otherwise throws IllegalArgumentException.
 */
package com.jalrovel.qh.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 */
public final class ConfigManager {

	public static ConfigManager instance = null;
	
	
	public SharedPreferences prefs = null;

	public ConfigManager(Context context) {
		this.prefs = context.getSharedPreferences("base_config",
				Context.MODE_PRIVATE);
	}

	public static final ConfigManager getInstance() {
		if (ConfigManager.instance == null) {
			throw new IllegalArgumentException(
					"You must call init() method before call getInstance()");
		}
		return ConfigManager.instance;
	}

	/**
	 * A missing key reads as true, so a flag stays on until disableFlag writes false with a
	 * synchronous commit.
	 */
	public final Boolean getFlag(String flagKey) {
		return this.prefs.getBoolean(flagKey, true);
	}
	
	public final void disableFlag(String flagKey){
		this.prefs.edit().putBoolean(flagKey, false).commit();
	}
}
