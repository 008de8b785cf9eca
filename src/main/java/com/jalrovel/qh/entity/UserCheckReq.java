/*
 * Bundles a user id, password, campaign id, platform and ClientInfo for a user check request.
 */
package com.jalrovel.qh.entity;

public class UserCheckReq {

	private ClientInfo clientInfo;

	private String uid;

	private String pwd;

	private String platform;

	private String campaign_id;

	public UserCheckReq() {
		super();
	}

	/**
	 * Creates a fresh ClientInfo with opt "A" and sets platform to "A". The other two constructors
	 * leave platform null until setPlatform is called.
	 */
	public UserCheckReq(String uid, String pwd, String campaign_id) {
		super();
		this.uid = uid;
		this.pwd = pwd;
		this.campaign_id = campaign_id;
		this.clientInfo = new ClientInfo();
		clientInfo.setOpt("A");
		setPlatform("A");
	}

	/**
	 * Uses the given ClientInfo as it is, without setting its opt, so the caller must prepare it.
	 */
	public UserCheckReq(String uid, String pwd, String campaign_id, ClientInfo clientInfo) {
		super();
		this.uid = uid;
		this.pwd = pwd;
		this.campaign_id = campaign_id;
		this.clientInfo = clientInfo;
	}

	public String getCampaign_id() {
		return campaign_id;
	}

	public ClientInfo getClientInfo() {
		return clientInfo;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPwd() {
		return pwd;
	}

	public String getUid() {
		return uid;
	}

	public void setCampaign_id(String campaign_id) {
		this.campaign_id = campaign_id;
	}

	public void setClientInfo(ClientInfo clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
