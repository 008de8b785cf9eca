/*
 * Integer codes for the trading layer: 0 to 3 plus 99 and 100 report connection, login and error
 * status, and 4 to 33 name business requests and their replies.
 */
package com.jalrovel.qh.task;

public class TradeTaskType
{
	/**************信息状态码区段************************/
	public static final int MSG_FRONT_SUCCESS=0;// 与前置机已经建立了通信连接
	public static final int MSG_FRONT_DISCONNECT=1;// 与前置机已经断开了连接
	public static final int MSG_LOGIN_SUCCESS=2;// 登录成功
	public static final int MSG_LOGIN_FAILURE=3;// 登录失败
	public static final int MSG_ERROR=99;// 错误信息包
	public static final int MSG_NOERROR=100;// 正常信息报

	/****************业务请求处理码区段********************/
	public static final int MSG_REQ_INSTRUMENT_DISPLAY=4;// 查询合约
	public static final int MSG_REQ_ACCOUNT_DISPLAY=6;// 查询用户帐号信息
	public static final int MSG_REQ_POSITION_DISPLAY=8;// 查询用户持仓
	public static final int MSG_REQ_POSITIONDETAIL_DISPLAY=10;// 查持仓明细
	/**
	 * These codes are not unique: 15 is also MSG_REQ_SETTINTMENT_DISPALY and 16 is also
	 * MSG_REQ_SETTINTMENT_FINISH, so a switch cannot list both names of a pair as separate cases,
	 * and a received 15 or 16 cannot tell the two apart.
	 */
	public static final int MSG_REQRYSettlementInfo=15;// 请求查询投资者结算信息
	public static final int MSG_RESRYSettlementInfo=16;// 查询投资者结算信息响应
	public static final int MSG_LOGIN=17;// 用户登录
	public static final int MSG_REQ_HQ=18;// 获取行情信息
	public static final int MSG_REQ_INSERT_ORDER=21;// 请求委托
	/**
	 * The codes 12 and 13 sit between the request codes, so the numbering alone does not separate
	 * requests from notifications.
	 */
	public static final int MSG_ORDERINSERT_OK=12;// 委托插入
	public static final int MSG_RTNORDER=13;// 报单通知 
	public static final int MSG_REQ_QRY_ORDER=20;//请求查询报单 
	public static final int MSG_REQ_ORDER=19;//获取当日委托单 
	public static final int MSG_REQ_QRY_TRADE=22;//查询当日成交 
	public static final int MSG_REQ_PASSWORD_UPDATE=23;//改密码
	public static final int MSG_REQ_TRANSFER_QRY_BANK=24;//查询银行余额
	public static final int MSG_REQ_THOST_FTDC_AF_Delete_OK=28;
	public static final int MSG_REQ_THOST_FTDC_AF_Delete=27;// 账户注销
	public static final int MSG_REQ_SETTINTMENT_DISPALY=15;// 请求结算单查询信息
	public static final int MSG_REQ_USER_LOGOUT=29;// 用户退出
	public static final int MSG_REQ_SETTINTMENT_FINISH=16;//结算单确认过了
	public static final int MSG_REQ_QH_TO_BANK=31;//期货转银行
	public static final int MSG_REQ_BANK_TO_QH=32;//银行转期货
	public static final int MSG_REQ_TRANDS_FERBANK=30;//转账查询
	public static final int MSG_REQ_TRANSFE_DETAIL=33;//转账流水
}
