/*
 * Serializable entry for one fund movement. It holds string ids and times, two double amounts, a
 * platform name and an integer type, and links to a commission through commisionmxid. All fields
 * are set and read through plain accessors with no validation.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * 资金账户实体
 */
public class Fund implements Serializable{

	/**
	 * A fixed version id keeps earlier serialized entries readable when fields are added.
	 */
	private static final long serialVersionUID = 1L;


	private String account;          // 返佣账号
	/**
	 * A String like Commision's id, naming the commission record this movement belongs to, as the
	 * field comment says.
	 */
	private String commisionmxid;    // 所属佣金流水
	private String createtime;       // 创建时间
	private String description;      // 备注
	private String id;               // 资金流水ID
	private String localtime;        // 本地时间
	/**
	 * A double that stays 0.0 until set.
	 */
	private double lostmoney;
	/**
	 * A double, so sums of many entries can gather rounding error.
	 */
	private double money;        // 金额
	private String ordernumber;      // 交易单号
	private String platname;         // 平台
	/**
	 * An integer code that stays 0 until set; this class defines no values for it.
	 */
	private int type;                // 类型

	public String getAccount() {
		return account;
	}
	public String getCommisionmxid() {
		return commisionmxid;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getDescription() {
		return description;
	}
	public String getId() {
		return id;
	}
	public String getLocaltime() {
		return localtime;
	}
	public double getLostmoney() {
		return lostmoney;
	}
	public double getMoney() {
		return money;
	}
	public String getOrdernumber() {
		return ordernumber;
	}
	public String getPlatname() {
		return platname;
	}
	public int getType() {
		return type;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setCommisionmxid(String commisionmxid) {
		this.commisionmxid = commisionmxid;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLocaltime(String localtime) {
		this.localtime = localtime;
	}
	public void setLostmoney(double lostmoney) {
		this.lostmoney = lostmoney;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}
	public void setPlatname(String platname) {
		this.platname = platname;
	}
	public void setType(int type) {
		this.type = type;
	}
}
