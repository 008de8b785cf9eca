/*
 * Holds one right as a mid and an end_date string with no date parsing; the only constructor needs
 * both values.
 */
package com.jalrovel.qh.entity;

public class UserRights {

	private String mid;

	private String end_date;

	public UserRights(String mid, String end_date) {
		super();
		this.mid = mid;
		this.end_date = end_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getMid() {
		return mid;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

}
