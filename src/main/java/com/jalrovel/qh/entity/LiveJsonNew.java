/*
 * Serializable live or chat message. It holds instrument code and name, content, the sender's
 * CusInfo, type, notice, stop-loss and stop-profit values, time, and trade price and type, all as
 * strings except the CusInfo. Identity rests on id alone: equals and hashCode compare only that
 * field. So two messages with the same id are treated as one element in a HashSet or one key in a
 * HashMap, whatever their content.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * 直播JSON解析实体类
 */
public class LiveJsonNew implements Serializable {

    private static final long serialVersionUID = -7583244651001791312L;
    private String actualCode;//品种代码
	private String actualName;//品种名称
	private String content;//聊天内容
    /**
     * CusInfo is itself Serializable, which serializing this object requires.
     */
    private CusInfo cusInfo;//客户个人信息
	private String id;//聊天id
	private String messageType;//消息类型
	/**
	 * Capitalized field; setNotice assigns it without "this." because its parameter is the
	 * lowercase notice.
	 */
	private String Notice;//系统通知消息
	private String stopLoss;//止损值
	private String stopProfit;//止盈值
	private String timestamp;//时间
	private String transPrice;//交易价格
	private String transType;//交易方式

	/**
	 * Two messages with null ids are equal. An instance of a subclass is never equal to one of
	 * this class, since getClass must match exactly.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LiveJsonNew other = (LiveJsonNew) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	/**
	 * Agrees with equals: a null id hashes to 0, and equal ids give equal hashes.
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String getActualCode() {
		return actualCode;
	}
	
	public String getActualName() {
		return actualName;
	}
	
	public String getContent() {
		return content;
	}
	public CusInfo getCusInfo() {
		return cusInfo;
	}
	public String getId() {
		return id;
	}
	
	public String getMessageType() {
		return messageType;
	}
	
	public String getNotice() {
		return Notice;
	}
	
	public String getStopLoss() {
		return stopLoss;
	}
	
	public String getStopProfit() {
		return stopProfit;
	}
	
	public String getTimestamp() {
		return timestamp;
	}
	
	public String getTransPrice() {
		return transPrice;
	}
	
	public String getTransType() {
		return transType;
	}
	
	public void setActualCode(String actualCode) {
		this.actualCode = actualCode;
	}
	public void setActualName(String actualName) {
		this.actualName = actualName;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCusInfo(CusInfo cusInfo) {
		this.cusInfo = cusInfo;
	}
	/**
	 * Changing id on an object already held in a hash set or used as a map key changes its hash,
	 * so later lookups miss it.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public void setNotice(String notice) {
		Notice = notice;
	}
	public void setStopLoss(String stopLoss) {
		this.stopLoss = stopLoss;
	}
	public void setStopProfit(String stopProfit) {
		this.stopProfit = stopProfit;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	public void setTransPrice(String transPrice) {
		this.transPrice = transPrice;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
}
