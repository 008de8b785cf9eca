package com.jalrovel.qh.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误代码
 */
public class ErrorCodeDefine {

	/**
	 * Filled once in the static block and never changed. Each kind of call has its own table
	 * because one code means different things: "-2" is a wrong password at login, a wrong old
	 * password here, and an order-quantity limit in orderMap.
	 */
	static Map<String, String> loginMap = new HashMap<String, String>();
	static Map<String, String> connectMap = new HashMap<String, String>();
	static Map<String, String> modifypwdMap = new HashMap<String, String>();
	static Map<String, String> orderMap = new HashMap<String, String>();
	static Map<String, String> otherMap = new HashMap<String, String>();

	static {
		// -1 ：交易用户不存在
		loginMap.put("-1", "交易用户不存在");
		// -2 ：口令不正确
		loginMap.put("-2", "口令不正确");
		// -3 ：禁止登录
		loginMap.put("-3", "禁止登录");
		// -4 ：Key盘验证错误
		loginMap.put("-4", "Key盘验证错误");
		// -5 ：其它异常
		loginMap.put("-5", "其它异常");
		// -6 ：交易板块被禁止
		loginMap.put("-6", "交易板块被禁止");

		// -203 ：未知异常
		loginMap.put("-203", "未知异常");
		// -204 ：下单服务器已关闭
		loginMap.put("-204", "下单服务器已关闭");

		// -203 ：未知异常
		connectMap.put("-203", "未知异常");
		// -201 ：身份不合法，请重新登录
		connectMap.put("-201", "身份不合法，请重新登录");

		// -203 ：未知异常
		modifypwdMap.put("-203", "未知异常");
		// -201 ：身份不合法，请重新登录
		modifypwdMap.put("-201", "身份不合法，请重新登录");
		// -2 ： 旧密码错误
		modifypwdMap.put("-2", "旧密码错误");
		// -204 ：下单服务器已关闭
		modifypwdMap.put("-204", "下单服务器已关闭");

		// 委托错误信息
		// 委托编码 0：成功
		orderMap.put("0", "成功");
		// 委托编码 1 ： 身份不合法
		orderMap.put("1", "身份不合法");
		// 委托编码 2 ： 市场未启用
		orderMap.put("2", "市场未启用");
		// 委托编码 3 ： 不是开市时间
		orderMap.put("3", "不是开市时间");
		// 委托编码 4 ：不是代为委托员交易时间
		orderMap.put("4", "不是代为委托员交易时间");
		// 委托编码 5 ：交易员和代为委托员不能同时存在
		orderMap.put("5", "交易员和代为委托员不能同时存在");
		// 委托编码 10 ： 商品处于禁止交易状态
		orderMap.put("10", "商品处于禁止交易状态");
		// 委托编码 11 ：商品不在交易时间范围内
		orderMap.put("11", "商品不在交易时间范围内");
		// 委托编码 12 ： 委托价格超出涨幅上限
		orderMap.put("12", "委托价格超出涨幅上限");
		// 委托编码 13 ： 委托价格低于跌幅下限
		orderMap.put("13", "委托价格低于跌幅下限");
		// 委托编码 14 ：委托价格不在此商品最小价位变动范围内
		orderMap.put("14", "委托价格不在此商品最小价位变动范围内");
		// 委托编码 15 ： 不存在此商品
		orderMap.put("15", "不存在此商品");
		// 委托编码 30 ： 此交易员不存在
		orderMap.put("30", "此交易员不存在");
		// 委托编码 31 ：此交易员没有操作该客户的权限
		orderMap.put("31", "此交易员没有操作该客户的权限");
		// 委托编码 32 ：此交易客户不存在
		orderMap.put("32", "此交易客户不存在");
		// 委托编码 33 ：此交易客户为禁止交易状态
		orderMap.put("33", "此交易客户为禁止交易状态");
		// 委托编码 34 ： 此交易商不存在
		orderMap.put("34", "此交易商不存在");
		// 委托编码 35 ： 此交易商为禁止交易状态
		orderMap.put("35", "此交易商为禁止交易状态");
		// 委托编码 36 ： 此交易商所在组为禁止交易状态
		orderMap.put("36", "此交易商所在组为禁止交易状态");
		// 委托编码 37 ： 此代为委托员没有操作该交易商的权限
		orderMap.put("37", "此代为委托员没有操作该交易商的权限");
		// 委托编码 38 ： 此代为委托员不存在
		orderMap.put("38", "此代为委托员不存在");
		// 委托编码 200 ： 代码异常而失败
		orderMap.put("200", "代码异常而失败");
		// 委托编码 -1 ： 资金余额不足
		orderMap.put("-1", "资金余额不足");
		// 委托编码 -2 ： 超过交易商对此商品的最大订货量
		orderMap.put("-2", "超过交易商对此商品的最大订货量");
		// 委托编码 -3 ： 超过客户总的最大订货量
		orderMap.put("-3", "超过客户总的最大订货量");
		// 委托编码 -4 ： 超过品种最大订货量
		orderMap.put("-4", "超过品种最大订货量");
		// 委托编码 -5 ： 超过商品最大订货量
		orderMap.put("-5", "超过商品最大订货量");
		// 委托编码 -6 ： 超过交易商对此商品的最大净订货量
		orderMap.put("-6", "超过交易商对此商品的最大净订货量");
		// 委托编码 -11 ： 此委托已处于正在撤单状态
		orderMap.put("-11", "此委托已处于正在撤单状态");
		// 委托编码 -12 ： 此委托已全部成交了
		orderMap.put("-12", "此委托已全部成交了");
		// 委托编码 -13： 此委托已完成撤单了
		orderMap.put("-13", "此委托已完成撤单了");
		// 委托编码 -21 ： 持仓不足
		orderMap.put("-21", "持仓不足");
		// 委托编码 -22 ： 指定仓不足
		orderMap.put("-22", "指定仓不足");
		// 委托编码 -99 ： 执行存储时未找到相关数据
		orderMap.put("-99", "执行存储时未找到相关数据");
		// 委托编码 -100 ： 执行存储失败
		orderMap.put("-100", "执行存储失败");
		// 委托编码 -204 ：下单服务器已关闭
		orderMap.put("-204", "下单服务器已关闭");
		// 委托编码 -206 ：委托信息不能为空
		orderMap.put("-206", "委托信息不能为空");

		// -203 ：未知异常
		otherMap.put("-203", "未知异常");
		// -201 ：身份不合法，请重新登录
		otherMap.put("-201", "身份不合法，请重新登录");
		// -202 ：记录未找到
		otherMap.put("-202", "记录未找到");
		// -204 ：下单服务器已关闭
		otherMap.put("-204", "下单服务器已关闭");
	}

	// 根据错误码返回错误的原因
	public static String loginMessage(String errorCode) {
		// Codes match as exact text, so "-2" is found but " -2" or "-02" is not. An unknown code
		// or null gives null, and callers must handle that.
		return loginMap.get(errorCode);
	}

	// 根据错误码返回错误的原因
	public static String connetMessage(String errorCode) {
		// Only "-201" and "-203" are known for connect calls.
		return connectMap.get(errorCode);
	}

	// 根据错误码返回错误的原因
	public static String modifyMessage(String errorCode) {
		return modifypwdMap.get(errorCode);
	}

	// 根据错误码返回错误的原因
	public static String orderMessage(String errorCode) {
		// "0" maps to "成功", so a non-null message does not by itself mean the order failed.
		return orderMap.get(errorCode);
	}

	// 根据错误码返回错误的原因
	public static String otherMessage(String errorCode) {
		// Shared table for calls that have no table of their own; only "-201" to "-204" are known.
		return otherMap.get(errorCode);
	}

}
