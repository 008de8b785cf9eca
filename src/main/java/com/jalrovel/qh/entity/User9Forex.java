/*
 * Holds a user record as a serializable bean with plain accessors: a numeric code with a message,
 * avatar, username, and two money amounts as doubles.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;

public class User9Forex implements Serializable{
	private static final long serialVersionUID = 1L;
	 private String avater;
	 /**
	  * code is an int and reads 0 until set. code and message are separate fields, and nothing
	  * here links one to the other.
	  */
	 private int code;
	 private double lostmoney;
	 private String message;
	 private double payedcommision;
	 private String username;
	public String getAvater() {
		return avater;
	}
	public int getCode() {
		return code;
	}
	public double getLostmoney() {
		return lostmoney;
	}
	public String getMessage() {
		return message;
	}
	public double getPayedcommision() {
		return payedcommision;
	}
	public String getUsername() {
		return username;
	}
	public void setAvater(String avater) {
		this.avater = avater;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setLostmoney(double lostmoney) {
		this.lostmoney = lostmoney;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setPayedcommision(double payedcommision) {
		this.payedcommision = payedcommision;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	 

}
