/*
 * Reads the active network from ConnectivityManager and either maps its type to a NetType code or
 * reports whether it is connected.
 */
package com.jalrovel.qh.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStateUtil {

	public static int getCurrentNetState(Context context) {
		int netState = NetType.NOT_NET;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService((Context.CONNECTIVITY_SERVICE));
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// No active network, or one that is not available, gives NetType.NOT_NET (0).
		if (activeNetInfo == null || activeNetInfo.isAvailable() == false) {
			return netState;
		}

		// Cases 0 to 5 are the platform TYPE_MOBILE, TYPE_WIFI, TYPE_MOBILE_MMS, TYPE_MOBILE_SUPL,
		// TYPE_MOBILE_DUN and TYPE_MOBILE_HIPRI values; any other type, such as Ethernet, yields
		// -1, which is not a NetType constant.
		switch (activeNetInfo.getType()) {
		case 0: 
			netState = NetType.MOBILE;
			break;
		case 1: 
			netState = NetType.WIFI;
			break;
		case 2: 
			netState = NetType.MOBILE_MMS;
			break;
		case 3: 
			netState = NetType.MOBILE_SUPL;
			break;
		case 4: 
			netState = NetType.MOBILE_DUN;
			break;
		case 5: 
			netState = NetType.MOBILE_HIPRI;
			break;
		default:
			netState = -1;
			break;
		}



		return netState;
	}

	private NetworkInfo getNetworkState(Context mcontext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mcontext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetInfo;
	}

	/**
	 * 检查网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager mgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mgr != null) {
			NetworkInfo info = mgr.getActiveNetworkInfo();
			// True only when an active network exists, is connected and is in the CONNECTED state;
			// a missing service gives false.
			if (info != null && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}

		return false;
	}

}
