/*
 * Network kind codes returned by NetStateUtil.getCurrentNetState: 0 for no network, 100 for Wi-Fi
 * and 200 to 240 for the mobile variants.
 */
package com.jalrovel.qh.utils;

public class NetType {
	
	public static final int NOT_NET = 0;
	public static final int WIFI = 100;
	public static final int MOBILE = 200;
	public static final int MOBILE_SUPL = 240;
	public static final int MOBILE_HIPRI = 220;
	public static final int MOBILE_DUN = 210;
	public static final int MOBILE_MMS = 230;
	
}
