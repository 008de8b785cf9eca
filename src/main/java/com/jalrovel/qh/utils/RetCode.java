/*
 * Maps numeric result codes to user-facing message text, filled once when the class loads. A
 * lookup with map.get returns null for a code not listed. Keys are Long, so a lookup must pass a
 * long; an int argument boxes to Integer and never matches.
 */
package com.jalrovel.qh.utils;

import java.util.HashMap;

public class RetCode {
	public static final HashMap<Long, String> map = new HashMap<Long, String>();

	static {
		map.put(10000l, "调用成功 ");
		map.put(10002l, "用户名已存在");
		map.put(10003l, "参数错误");
		map.put(10004l, "手机号码错误");
		map.put(10005l, "系统错误 ");
		map.put(10006l, "用户已经认证");
		map.put(10007l, "验证码过期 ");
		map.put(10008l, "该订单已开通不能撤销");
		map.put(10009l, "用户无手机号码");
		map.put(10010l, "手机号码已认证");
		map.put(10011l, "用户付款失败");
		map.put(10012l, "无手机号码不能重置密码");
		map.put(10013l, "订单已开通只充值");
		map.put(10014l, "订单不存在账户充值成功");
		map.put(10015l, "非法请求");
		map.put(10016l, "支付金额不足开通失败");
		map.put(10017l, "数据不存在");
		map.put(10018l, "类型已存在不能重复添加");
		map.put(10019l, "非认证用户");
		map.put(10020l, "该用户没有手机号码");
		map.put(10021l, "十五分钟已连续发送三次");
		map.put(10022l, "积分不够业务失败");
		map.put(10023l, "验证码错误");
		map.put(10024l, "已提交不同身份证开户信息请联系客服处理");
		map.put(10025l, "该资源已被他人认领");
		map.put(10026l, "资源无须覆盖");
		map.put(10027l, "该客户的身份证已存在不能重复提交");
		map.put(10028l, "此申请已经授权");
		map.put(10029l, "不存在此代理商");
		map.put(10030l, "不存在此用户");
	}
}
