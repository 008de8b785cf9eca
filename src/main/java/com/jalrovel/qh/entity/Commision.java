/*
 * Serializable record for one commission entry, holding account identifiers, string timestamps,
 * three double amounts and an integer status. Each field has a plain getter and setter with no
 * validation. CommisionList carries lists of these records in its result field.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

/**
 * 佣金实体
 */
public class Commision implements Serializable{

	/**
	 * A fixed version id stops Java serialization from deriving one from the class shape, so
	 * adding a field does not by itself make earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String account;         // 交易账号
	private String accountid;       // 交易ID
	private String createtime;      // 创建时间
	/**
	 * The amounts are doubles, so arithmetic on them can carry binary rounding error; for example
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double fanyong;         // 返佣金额
	private String id;              // 流水ID
	private String localtime;       // 本地时间
	private double money;           // 金额
	private String name;            // 交易用户名称
	private String ordernumber;     // 交易单号
	private double paymoney;        // 支付金额
	/**
	 * Defaults to 0 until set, and this class gives no meaning to any code.
	 */
	private int status;             // 状态
	
	public String getAccount() {
		return account;
	}
	public String getAccountid() {
		return accountid;
	}
	public String getCreatetime() {
		return createtime;
	}
	public double getFanyong() {
		return fanyong;
	}
	public String getId() {
		return id;
	}
	public String getLocaltime() {
		return localtime;
	}
	public double getMoney() {
		return money;
	}
	public String getName() {
		return name;
	}
	public String getOrdernumber() {
		return ordernumber;
	}
	public double getPaymoney() {
		return paymoney;
	}
	public int getStatus() {
		return status;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setFanyong(double fanyong) {
		this.fanyong = fanyong;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLocaltime(String localtime) {
		this.localtime = localtime;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrdernumber(String ordernumber) {
		this.ordernumber = ordernumber;
	}
	public void setPaymoney(double paymoney) {
		this.paymoney = paymoney;
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
