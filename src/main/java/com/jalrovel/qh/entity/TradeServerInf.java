/*
 * Holds one trade server entry with name, broker id, IP and port, all as strings, so a caller must
 * parse the port before using it as a number.
 */
package com.jalrovel.qh.entity;

public class TradeServerInf {
	private String NAME;
	private String BrokerId;
	private String IP;
	private String PORT;

	public String getBrokerId() {
		return BrokerId;
	}

	public String getIP() {
		return IP;
	}

	public String getNAME() {
		return NAME;
	}

	public String getPORT() {
		return PORT;
	}

	public void setBrokerId(String brokerId) {
		BrokerId = brokerId;
	}

	public void setIP(String ip) {
		IP = ip;
	}

	public void setNAME(String name) {
		NAME = name;
	}

	public void setPORT(String port) {
		PORT = port;
	}

}
