/*
 * A plain holder for the two lines of a two-line tab; both lines stay null until set.
 */
package com.jalrovel.qh.views;

/**
 * 两行tab的文字：第一行日期，第二行星期
 */
public class TabPageText {
	private String text1;
	private String text2;

	public String getText1() {
		return text1;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public String getText2() {
		return text2;
	}

	public void setText2(String text2) {
		this.text2 = text2;
	}
}
