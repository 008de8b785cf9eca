/*
 * Holds one payment record as a serializable bean: creation time, description, id, amount, an
 * integer type and an account. The getters and setters copy values as given, without checks.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * 付款记录
 *
 */
public class PayHistory implements Serializable{
	private static final long serialVersionUID = 1L;
	private String creatime;
	private String descrition;
	private String id;
	/**
	 * Amount is a double and reads 0.0 when never set; type likewise reads 0 until setType runs.
	 */
	private double money;
	private int type;
	private String account;
	public String getAccount() {
		return account;
	}
	public String getCreatime() {
		return creatime;
	}
	public String getDescrition() {
		return descrition;
	}
	public String getId() {
		return id;
	}
	public double getMoney() {
		return money;
	}
	public int getType() {
		return type;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setCreatime(String creatime) {
		this.creatime = creatime;
	}
	public void setDescrition(String descrition) {
		this.descrition = descrition;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setType(int type) {
		this.type = type;
	}

}
