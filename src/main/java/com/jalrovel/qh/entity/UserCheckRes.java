/*
 * Holds the reply to a user check: token and uid, time strings, a boolean result, lists of
 * UserRights, Integration and MemberType, and several short string fields. Each field has a plain
 * getter and setter.
 */
package com.jalrovel.qh.entity;

import java.util.List;

public class UserCheckRes {

	private String token;

	private String uid;

	/**
	 * reg_time and cer_time are kept as strings exactly as received, with no parsing into dates.
	 */
	private String reg_time;

	private String cer_time;

	private String check_hb;

	/**
	 * A primitive boolean, so a reply whose result was never set reads as false through isResult.
	 */
	private boolean result;

	/**
	 * The three lists are stored and returned by reference and stay null until their setters run,
	 * so callers must check for null before iterating.
	 */
	private List<UserRights> rights;

	private String platform;

	private String campaign_id;

	private List<Integration> bp;

	private List<MemberType> mt;

	private String cid;

	private String ut;

	private String dv;

	private String addr;

	public String getAddr() {
		return addr;
	}

	public List<Integration> getBp() {
		return bp;
	}

	public String getCampaign_id() {
		return campaign_id;
	}

	public String getCer_time() {
		return cer_time;
	}

	public String getCheck_hb() {
		return check_hb;
	}

	public String getCid() {
		return cid;
	}

	public String getDv() {
		return dv;
	}

	public List<MemberType> getMt() {
		return mt;
	}

	public String getPlatform() {
		return platform;
	}

	public String getReg_time() {
		return reg_time;
	}

	public List<UserRights> getRights() {
		return rights;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public String getUt() {
		return ut;
	}

	public boolean isResult() {
		return result;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setBp(List<Integration> bp) {
		this.bp = bp;
	}

	public void setCampaign_id(String campaign_id) {
		this.campaign_id = campaign_id;
	}

	public void setCer_time(String cer_time) {
		this.cer_time = cer_time;
	}

	public void setCheck_hb(String check_hb) {
		this.check_hb = check_hb;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setDv(String dv) {
		this.dv = dv;
	}

	public void setMt(List<MemberType> mt) {
		this.mt = mt;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setRights(List<UserRights> rights) {
		this.rights = rights;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUt(String ut) {
		this.ut = ut;
	}

}
