/*
 * Immutable page description set once through the constructor; it is Serializable so it can go
 * into an Intent extra.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * WebViewActivity 打开的网页：地址、标题、类型
 */
public class WebContentData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String name;
	private int type;

	public WebContentData(String url, String name, int type) {
		this.url = url;
		this.name = name;
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}
}
