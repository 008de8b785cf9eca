/*
 * Builds the XML request messages a client sends, with one static method per operation, each
 * returning a complete document as a String. Every method starts a StringBuffer with a GB2312 XML
 * declaration. It then appends a MEBS_MOBILE root holding one REQ element, whose name attribute
 * selects the operation, and the child elements in a fixed order with CRLF before each tag.
 * Argument values go between their open and close tags, and only some of them pass through
 * escapeXml, the one shared helper. Nothing is kept between calls, so the methods can be called in
 * any order.
 */
package com.jalrovel.qh.utils;

/**
 * 请求XML报文生成器
 */
public class BuildXmlData {

	/**
	 * Produces an ordercancel request with USER_ID, SESSION_ID and ORDER_NO inserted verbatim. A
	 * null argument appears as the text null, since StringBuffer.append writes null strings that
	 * way.
	 */
	public static String getCancelOrder(String userId, String sessionId,
			String orderNo) {
		// The declaration names GB2312, so whatever turns the returned String into bytes must use
		// that charset for the declaration to match the content.
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// Each literal carries the close tag of one field plus the CRLF and open tag of the next,
		// so literals and values must keep alternating; reordering the appends breaks the nesting.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"ordercancel\">"
				+ "\r\n<USER_ID>").append(userId).append("</USER_ID>"
				+ "\r\n<SESSION_ID>").append(sessionId).append("</SESSION_ID>"
				+ "\r\n<ORDER_NO>").append(orderNo).append("</ORDER_NO>"
				+ "\r\n</REQ>" + "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}

	/**
	 * 修改密码
	 * @param userid 
	 * @param old_pwd
	 * @param new_pwd
	 * @param session_id
	 * @return
	 */
	public static String getChangePassWordXml(String userid,String old_pwd,String new_pwd, String session_id) {
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// User ID and both passwords go through escapeXml, so characters such as & or < in a
		// password become entities and the element text stays well formed; the session ID is
		// appended as is.
		sb.append("\r\n<MEBS_MOBILE>"+
				"\r\n<REQ name=\"change_password\">" +
				"\r\n<USER_ID>").append(escapeXml(userid)).append(
						"</USER_ID>"+
						"\r\n<OLD_PASSWORD>").append(escapeXml(old_pwd)).append(
								"</OLD_PASSWORD>" +
								"\r\n<NEW_PASSWORD>").append(escapeXml(new_pwd)).append(
										"</NEW_PASSWORD>" +
										"\r\n<SESSION_ID>").append(session_id).append(
												"</SESSION_ID>" +
												"\r\n</REQ>" + 
												"\r\n</MEBS_MOBILE>");
		return sb.toString();
	}
	
	/**
	 * 查询商品信息
	 * @param user_id
	 * @param session_id
	 * @param commodityId 商品ID
	 * @return
	 */
	public static String getCommodityInfo(String user_id,String session_id,String commodityId){
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// Same element layout as getMarketInfo; only the REQ name, querycommodity here, tells the
		// two requests apart.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"querycommodity\">" +
				"\r\n<USER_ID>").append(user_id)
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(session_id)
				.append("</SESSION_ID>" + "\r\n<COMMODITY_ID>")
				.append(commodityId).append("</COMMODITY_ID>"
								+ "\r\n</REQ>"+ "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}
	/**
	 * 获得资金信息
	 * @param userid
	 * @param session_id
	 * @return
	 */
	public static String getFundInfo(String userid,String session_id){
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// For the same arguments this output is identical to getMemberInfo: both send a firm_info
		// request with the escaped user ID and the unescaped session ID.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"firm_info\">" +
				"\r\n<USER_ID>").append(escapeXml(userid))
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(session_id)
				.append("</SESSION_ID>"+
								"\r\n</REQ>"+
								"\r\n</MEBS_MOBILE>");
		return sb.toString();
	}
	
	/**
	 * 获取行情信息
	 * @param user_id
	 * @param session_id
	 * @param commodityId
	 * @return
	 */
	public static String getMarketInfo(String user_id,String session_id,String commodityId){
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// Here the REQ name is commodity_data_query; the USER_ID, SESSION_ID and COMMODITY_ID
		// elements match getCommodityInfo.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"commodity_data_query\">" +
				"\r\n<USER_ID>").append(user_id)
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(session_id)
				.append("</SESSION_ID>" + "\r\n<COMMODITY_ID>")
				.append(commodityId).append("</COMMODITY_ID>"
								+ "\r\n</REQ>"+ "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}
	
	/**
	 * 获取客户信息
	 * @param userid
	 * @param sessionId
	 * @return
	 */
	public static String getMemberInfo(String userid, String sessionId) {
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"firm_info\">" +
				"\r\n<USER_ID>").append(escapeXml(userid))
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(sessionId)
				.append("</SESSION_ID>"+
						"\r\n</REQ>"+ "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}

	/**
	 * 订单查询
	 * @param user_id
	 * @param session_id
	 * @param BUY_SEL
	 * @param COMMODITY_ID
	 * @param ORDER_NO
	 * @param STARTNUM
	 * @param RECCNT
	 * @param SORTFLD
	 * @param ISDESC
	 * @param UT
	 * @return
	 */
	public static String getOrderInfo(String user_id,String session_id,String BUY_SEL,String COMMODITY_ID,String ORDER_NO,String STARTNUM,String RECCNT,String SORTFLD,String ISDESC,String UT){
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// Elements are written as BUY_SEL, ORDER_NO, COMMODITY_ID, STARTNUM, RECCNT, SORTFLD,
		// ISDESC, UT, which is not the parameter order; since all are Strings, swapped arguments
		// compile without complaint. An empty string still produces an empty element.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"my_order_query\">" +
				"\r\n<USER_ID>").append(user_id)
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(session_id)
				.append("</SESSION_ID>"+
						"\r\n<BUY_SEL>").append(BUY_SEL)
				.append("</BUY_SEL>"+
						"\r\n<ORDER_NO>").append(ORDER_NO)
				.append("</ORDER_NO>"+
						"\r\n<COMMODITY_ID>").append(COMMODITY_ID)
				.append("</COMMODITY_ID>"+
						"\r\n<STARTNUM>").append(STARTNUM)
				.append("</STARTNUM>"+
						"\r\n<RECCNT>").append(RECCNT)
				.append("</RECCNT>"+
						"\r\n<SORTFLD>").append(SORTFLD)
				.append("</SORTFLD>"+
						"\r\n<ISDESC>").append(ISDESC)
				.append("</ISDESC>"+
						"\r\n<UT>").append(UT)
				.append("</UT>"+
						"\r\n</REQ>"+ "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}
	/**
	 * 下单报文，目前只返回XML声明
	 * 
	 * @param orderType
	 *            订单类型
	 * @param userid
	 *            userid
	 * @param Otf
	 *            OTF
	 * @param OPT
	 *            OPT
	 * @param Algorithm
	 *            算法
	 * @param venderId
	 *            venderId
	 * @param Version
	 *            版本
	 * @return xml String
	 */
	public static String getOrderTicket(int orderType, String userid,
			float Otf, final String OPT, String Algorithm, String venderId,
			final String Version) {
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		return sb.toString();
	}

	/**
	 * 持仓查询
	 * @param user_id
	 * @param session_id
	 * @param COMMODITY_ID
	 * @param STARTNUM
	 * @param RECCNT
	 * @param SORTFLD
	 * @param ISDESC
	 * @return
	 */
	public static String getQueryHolding(String user_id,String session_id,String COMMODITY_ID,String STARTNUM,String RECCNT,String SORTFLD,String ISDESC){
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// holding_query sends COMMODITY_ID, STARTNUM, RECCNT, SORTFLD and ISDESC after the
		// session, with no BUY_SEL, ORDER_NO or UT as in the order queries.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"holding_query\">" +
				"\r\n<USER_ID>").append(user_id)
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(session_id)
				.append("</SESSION_ID>"+
						"\r\n<COMMODITY_ID>").append(COMMODITY_ID)
						.append("</COMMODITY_ID>" +
								"\r\n<STARTNUM>").append(STARTNUM)
								.append("</STARTNUM>"+
										"\r\n<RECCNT>").append(RECCNT).append("</RECCNT>" +
												"\r\n<SORTFLD>").append(SORTFLD)
												.append("</SORTFLD>" +
														"\r\n<ISDESC>").append(ISDESC).append("</ISDESC>"
																+ "\r\n</REQ>"+ "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}
	
	/**
	 * 查询成交记录
	 * @param user_id
	 * @param session_id
	 * @param LAST_TRADE_ID
	 * @return
	 */
	public static String getQueryTrade(String user_id,String session_id,String LAST_TRADE_ID){
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// LAST_TRADE_ID is sent verbatim; an empty string yields an empty element rather than
		// dropping it.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"querytrade\">" +
				"\r\n<USER_ID>").append(user_id)
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(session_id)
				.append("</SESSION_ID>"+
						"\r\n<LAST_TRADE_ID>").append(LAST_TRADE_ID)
						.append("</LAST_TRADE_ID>" +
								"\r\n</REQ>"+ "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}

	/**
	 * 获取系统时间
	 */
	public static String getRequestTime(String userid, String session_id) {
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// LAST_ID, TD_CNT and CU_LG are always sent empty, so only the escaped user ID and the
		// session ID vary between calls.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"sys_time_query\">"
				+ "\r\n<USER_ID>").append(escapeXml(userid)).append("</USER_ID>"
				+ "\r\n<SESSION_ID>").append(session_id).append(
				"</SESSION_ID>" + "\r\n<LAST_ID>" + "</LAST_ID>"
						+ "\r\n<TD_CNT>" + "</TD_CNT>" + "\r\n<CU_LG>"
						+ "</CU_LG>" + "\r\n</REQ>" + "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}

	/**
	 * 查询当天委托信息
	 * @param user_id
	 * @param session_id
	 * @param BUY_SEL
	 * @param COMMODITY_ID
	 * @param ORDER_NO
	 * @param STARTNUM
	 * @param RECCNT
	 * @param SORTFLD
	 * @param ISDESC
	 * @param UT
	 * @return
	 */
	public static String getTodayOrderInfo(String user_id,String session_id,String BUY_SEL,String COMMODITY_ID,String ORDER_NO,String STARTNUM,String RECCNT,String SORTFLD,String ISDESC,String UT){
		StringBuffer sb = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// Same fields and order as getOrderInfo; only the REQ name my_weekorder_query differs.
		sb.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"my_weekorder_query\">" +
				"\r\n<USER_ID>").append(user_id)
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(session_id)
				.append("</SESSION_ID>"+
						"\r\n<BUY_SEL>").append(BUY_SEL)
						.append("</BUY_SEL>"+
								"\r\n<ORDER_NO>").append(ORDER_NO)
								.append("</ORDER_NO>"+
										"\r\n<COMMODITY_ID>").append(COMMODITY_ID)
										.append("</COMMODITY_ID>"+
												"\r\n<STARTNUM>").append(STARTNUM)
												.append("</STARTNUM>"+
														"\r\n<RECCNT>").append(RECCNT)
														.append("</RECCNT>"+
																"\r\n<SORTFLD>").append(SORTFLD)
																.append("</SORTFLD>"+
																		"\r\n<ISDESC>").append(ISDESC)
																		.append("</ISDESC>"+
																				"\r\n<UT>").append(UT)
																				.append("</UT>"+
																						"\r\n</REQ>"+ "\r\n</MEBS_MOBILE>");
		return sb.toString();
	}
	
	/**
	 * 功能模块权限查询
	 * 
	 * @param UserId
	 *            userid
	 * @param SessionId
	 *            SessionId
	 * @param ModuleId
	 *            模块ID,ID多以逗号分开
	 * @return String xml
	 */
	public static String getUserCheck(String UserId, String SessionId,
			String ModuleId) {
		StringBuffer bf = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// ModuleId is inserted as one text value, so a comma-separated list such as 101,102 stays
		// a single MODULE_ID element.
		bf.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"check_user\">"
				+ "\r\n<USER_ID>")
				.append(UserId)
				.append("</USER_ID>" + "\r\n<SESSION_ID>")
				.append(SessionId)
				.append("</SESSION_ID>" + "\r\n<MODULE_ID>")
				.append(ModuleId)
				.append("</MODULE_ID>" + "\r\n</REQ>" + "\r\n</MEBS_MOBILE>");
		return bf.toString();
	}

	/**
	 * 用户登录xml组装
	 * 
	 * @param userid
	 *            用户账户
	 * @param password
	 *            密码
	 * @param version
	 *            版本信息
	 */
	public static String getUserLoginXml(String userid, String password,
			String version) {
		StringBuffer bf = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		// User ID and password are escaped; the version string is appended as is.
		bf.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"userlogin\">"
				+ "\r\n<USER_ID>").append(escapeXml(userid)).append("</USER_ID>"
				+ "\r\n<PASSWORD>").append(escapeXml(password)).append("</PASSWORD>"
				+ "\r\n<VERSIONINFO>").append(version).append(
				"</VERSIONINFO>" + "\r\n</REQ>" + "\r\n</MEBS_MOBILE>");
		return bf.toString();
	}

	/**
	 * 构建登出报文
	 * 
	 * @param userId
	 *            用户Id
	 * @param sessionId
	 *            sessionId
	 * @return 登出xml报文
	 */
	public static String getUserLogoffXml(String userId, String sessionId) {
		StringBuffer xmlStr = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"GB2312\"?>");
		xmlStr.append("\r\n<MEBS_MOBILE>" + "\r\n<REQ name=\"userlogoff\">"
				+ "\r\n<USER_ID>").append(userId).append("</USER_ID>"
				+ "\r\n<SESSION_ID>").append(sessionId).append(
				"</SESSION_ID>" + "\r\n</REQ>" + "\r\n</MEBS_MOBILE>");
		return xmlStr.toString();
	}

	/**
	 * Returns null for null input, which the calling method then appends as the text null.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		// & must be replaced first: if it ran later it would also rewrite the entities just
		// produced, turning < into &amp;lt;.
		return s.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

}
