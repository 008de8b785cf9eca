/*
 * Holds one message record: author, creation time, body, numeric id, type and title. Each field is
 * set and read through a plain getter and setter pair, with no checks or conversion.
 */
package com.jalrovel.qh.entity;

public class MsgContent {
	private String Author;
	private String CreatedTime;
	private String InfoContent;
	/**
	 * Boxed Integer rather than int, so an id that was never set reads back as null, not zero.
	 */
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

	public void setAuthor(String author) {
		Author = author;
	}

	public void setCreatedTime(String createdTime) {
		CreatedTime = createdTime;
	}

	public void setInfoContent(String infoContent) {
		InfoContent = infoContent;
	}

	public void setInfoId(Integer infoId) {
		InfoId = infoId;
	}

	public void setInfoType(String infoType) {
		InfoType = infoType;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
