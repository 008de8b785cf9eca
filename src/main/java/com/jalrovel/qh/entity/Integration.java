/*
 * Holder for three strings, with amount kept as text rather than a number. It is built either
 * empty or by the three-argument constructor.
 */
package com.jalrovel.qh.entity;

/**
 * 积分类型实体类
 */
public class Integration {
	private String bpt_id;
	private String bpt_name;
	private String amount;
	
	public Integration() {}
	
	/**
	 * Arguments go in the order bpt_id, bpt_name, amount, and each is stored as given.
	 */
	public Integration(String bpt_id, String bpt_name, String amount) {
		super();
		this.bpt_id = bpt_id;
		this.bpt_name = bpt_name;
		this.amount = amount;
	}
	public String getAmount() {
		return amount;
	}
	public String getBpt_id() {
		return bpt_id;
	}
	public String getBpt_name() {
		return bpt_name;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setBpt_id(String bpt_id) {
		this.bpt_id = bpt_id;
	}
	public void setBpt_name(String bpt_name) {
		this.bpt_name = bpt_name;
	}
	
}
