/*
 * Holds one news list entry with title, summary, url and three single-letter fields, serializable
 * as a whole. The summary is kept in two fields and read back through a fallback rule.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * 新闻中心-item
 *
 */
public class NewsCenterListItem implements Serializable {

	private static final long serialVersionUID = -1083674540686665399L;
	private String t;
	
	private String abstact;

	private String abs;

	private String a;

	private String s;

	private String c;

	private String url;

	public NewsCenterListItem() {
		super();
	}

	public NewsCenterListItem(String t, String abstact, String a, String s, String c, String url) {
		super();
		this.t = t;
		this.abstact = abstact;
		this.abs = abstact;
		this.a = a;
		this.s = s;
		this.c = c;
		this.url = url;
	}

	public String getA() {
		return a;
	}

	/**
	 * Returns abs unless it is null or only whitespace, in which case it returns abstact; e.g. abs
	 * "  " with abstact "text" gives "text". The constructor and setAbs always write both fields
	 * with the same value.
	 */
	public String getAbs() {
		return this.abs != null && !"".equals(abs.trim()) ? this.abs : this.abstact;
	}

	public String getC() {
		return c;
	}

	public String getS() {
		return s;
	}

	public String getT() {
		return t;
	}

	public String getUrl() {
		return url;
	}

	public void setA(String a) {
		this.a = a;
	}

	public void setAbs(String abstact) {
		this.abstact = abstact;
		this.abs = abstact;
	}

	public void setC(String c) {
		this.c = c;
	}

	public void setS(String s) {
		this.s = s;
	}

	public void setT(String t) {
		this.t = t;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
