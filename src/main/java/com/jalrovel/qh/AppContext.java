/*
 * Holds process-wide state as static fields that the Application fills once in onCreate and that
 * other code reads or replaces at will. onCreate runs its setup in a fixed order: helpers and
 * configuration first, then the saved display settings, the network state, the image loader and
 * finally the crash handler. Every static is set there, so reading one before the Application is
 * created gives a default or null. Login state changes only through setLoginUser, which keeps
 * currentUser and loginState in step.
 */
package com.jalrovel.qh;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;

import com.jalrovel.qh.config.ConfigManager;
import com.jalrovel.qh.crash.CrashHandler;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.entity.IpServer;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.entity.TradeServerInf;
import com.jalrovel.qh.entity.User9Forex;
import com.jalrovel.qh.stock.bean.SecurityGroup;
import com.jalrovel.qh.utils.NetStateUtil;
import com.jalrovel.qh.utils.PersistentHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.apache.http.client.CookieStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局应用程序类：保存全局状态（网络、字体、配色、登录用户、当前服务器）
 */
public class AppContext extends Application {

	/** 网络状态，0 为无网络（NetType） */
	public static int networkType;
	/** 字体大小序号：0 小，1 中，2 大 */
	public static int fontSizeIndex;
	/** 涨跌配色方案 */
	public static int colorScheme;
	/**
	 * Opened in onCreate from the private "settings" file, which also supplies FontSize, Display
	 * and IsFirstInstall.
	 */
	public static SharedPreferences preferences;
	public static User9Forex currentUser;
	/**
	 * Holds 1 while a user is logged in and 0 otherwise, as set by setLoginUser.
	 */
	public static int loginState;
	/**
	 * Created in onCreate, which runs on the main thread, so anything posted to it runs on the UI
	 * thread.
	 */
	public static Handler handler;
	public static List<String> oldMsgIds = new ArrayList<String>();
	public static List<String> excludedMsgIds = new ArrayList<String>();
	public static boolean isStop;
	public static boolean isFirstInstall;
	public static boolean isUpDate;
	public static IpServer ipServer;
	public static List<TradeServerInf> tradeServerList = new ArrayList<TradeServerInf>();
	public static SecurityGroup exRightsGroup;
	public static int code881Index;

	private static ConfigData configData;
	private static ServerInfo currentServer;
	private static CookieStore cookieStore;
	private static DisplayImageOptions imageOptions;

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		PersistentHelper.init(this);
		ConfigManager.instance = new ConfigManager(this);
		configData = ConfigData.getInstance(this);
		configData.readConfigData();
		preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Missing keys fall back to the medium font (1), colour scheme 0 and a first-install flag
		// of true.
		fontSizeIndex = preferences.getInt("FontSize", 1);
		colorScheme = preferences.getInt("Display", 0);
		isFirstInstall = preferences.getBoolean("IsFirstInstall", true);
		networkType = NetStateUtil.getCurrentNetState(this);
		// RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but drops
		// alpha.
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(imageOptions).build());
		CrashHandler.getInstance().init(this);
	}

	public static ConfigData getConfigData() {
		return configData;
	}

	public static ServerInfo getCurrentServer() {
		return currentServer;
	}

	public static void setServerInfo(ServerInfo serverInfo) {
		currentServer = serverInfo;
	}

	public static void setLoginUser(User9Forex user) {
		currentUser = user;
		loginState = user == null ? 0 : 1;
	}

	/**
	 * Returns an empty string, not null, when nobody is logged in.
	 */
	public static String getLoginUserId() {
		return currentUser == null ? "" : currentUser.getUsername();
	}

	public static CookieStore getCookieStore() {
		return cookieStore;
	}

	public static void setCookieStore(CookieStore store) {
		cookieStore = store;
	}

	public static DisplayImageOptions getImageOptions() {
		return imageOptions;
	}

	/**
	 * Returns the same instance as getImageOptions.
	 */
	public static DisplayImageOptions getDisplayImageOptions() {
		return imageOptions;
	}
}
