package com.jalrovel.qh.bean;

/**
 * 消息详情
 */
public class MessageDetail {
	private String Author;
	private String CreatedTime;
	private String InfoContent;
	private Integer InfoId;
	private String InfoType;
	private String Title;

	public String getAuthor() {
		return Author;
	}

	public String getCreatedTime() {
		return CreatedTime;
	}

	public String getInfoContent() {
		return InfoContent;
	}

	public Integer getInfoId() {
		return InfoId;
	}

	public String getInfoType() {
		return InfoType;
	}

	public String getTitle() {
		return Title;
	}
}
