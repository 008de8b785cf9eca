/*
 * Holder for three strings, mt_id, mt_name and end_date, built either empty or with all three.
 * end_date stays text and is never parsed as a date.
 */
package com.jalrovel.qh.entity;

public class MemberType {
	private String mt_id;
	private String mt_name;
	private String end_date;
	
	public MemberType() {}
	
	/**
	 * Argument order is mt_id, mt_name, end_date, and each is stored as given.
	 */
	public MemberType(String mt_id, String mt_name, String end_date) {
		super();
		this.mt_id = mt_id;
		this.mt_name = mt_name;
		this.end_date = end_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public String getMt_id() {
		return mt_id;
	}
	public String getMt_name() {
		return mt_name;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public void setMt_id(String mt_id) {
		this.mt_id = mt_id;
	}
	public void setMt_name(String mt_name) {
		this.mt_name = mt_name;
	}
}
