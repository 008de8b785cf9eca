/*
 * Shared constants: the short ids that screens pass as req or stockAssignId, the message kinds,
 * and business numbers.
 */
package com.jalrovel.qh.service;

public class Type {

	
	public static final short homeAssignId = 1001; // 首页指数
	public static final short StockHqAssignId = 1002; // 股票行情
	public static final short FundAssignId = 1003; // 基金走势
	public static final short SpotAssignId = 1004; // 持仓
	public static final short StockAssignId = 1005; // 股票筛选走势
	public static final short FutureAssignId = 1006; // 期货连续合约
	public static final short OpitionalAssignId = 1007; // 向导
	public static final short RankAssignId = 1008; // 排行
	public static final short ZsRankAssignId = 1009; // 加载左上指数
	public static final short StockMainAssignId = 1011;// 专题
	public static final short homeAssignId2 = 1010;// 首页指数
	
	public static final short StockMainAssignId2 = 1012;// 专题

	public static final short StockMainAssignId3 = 1022;// 专题
	
	/**
	 * Handler标志，解决服务器响应的几种状态
	 */
	public final static int TYPE_ONRECV = 0;
	/**
	 * The values 1, 2, 3 and 5 are the msg.what literals that StockServiceHandler branches on. Any
	 * other what value, including 0, is dispatched by req.
	 */
	public final static int TYPE_ONTIME = 1;
	public final static int TYPE_TIMEOUT = 2;
	public final static int TYPE_UPDATEHOSTMORE = 3;
	public final static int TYPE_STATESHOW = 5;
	
	/**
	 * 休市用到的换线业务
	 * */
	public static final short hqtick = 2001;//分时数据
	public static final short hqgghq = 2002;//个股行情
	public static final short hqcomhq = 2003;//指数
	
}
