/*
 * News item with an id, title, time and picture path. It is Serializable with a fixed
 * serialVersionUID, so it can travel in an Intent or Bundle.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * 首页新闻条目
 */
public class NewsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String time;
	private String picture; // 图片路径

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getPicture() {
		return picture;
	}
}
