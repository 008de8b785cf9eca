/*
 * Holds shared string constants, each one's value spelled exactly like its constant name, with the
 * Chinese comments beside them giving their purpose.
 */
package com.jalrovel.qh.col.volume;

public class BaseVolume {

	// 更新自选股数据
	public static final String UPDATE_OPTIONAL_DATA = "UPDATE_OPTIONAL_DATA";

	//更新首页自选股数据
	public static final String HOME_UPDATE_OPTIONAL_DATA = "HOME_UPDATE_OPTIONAL_DATA";

	public static final String ACTIVITY_TAGE = "ACTIVITY_TAGE";

	// 获得下单次数
	public static final String TRADE_NUM = "TRADE_NUM";
	
	// 是否一键下单
	public static final String IS_ONEKEY_ORDER = "IS_ONEKEY_ORDER";
	
	//委托是否添加自选股
	public static final String TRADE_ISADD_OPTIONAL = "TRADE_ISADD_OPTIONAL";
	
}
