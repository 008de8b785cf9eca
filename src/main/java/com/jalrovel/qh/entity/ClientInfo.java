/*
 * Plain holder for six string fields about a client machine and program, filled either all at once
 * by the six-argument constructor or one field at a time by setters, with no checks or derived
 * values.
 */
package com.jalrovel.qh.entity;

public class ClientInfo {

	private String mac;
	private String cpu;
	private String diskid;
	private String exemd5;
	private String opt;
	private String otherinfo;
	/**
	 * Leaves every field null until a setter runs.
	 */
	public ClientInfo(){
		
	}
	/**
	 * Argument order is mac, cpu, diskid, exemd5, opt, otherinfo; since all six are strings,
	 * swapping two of them still compiles.
	 */
	public ClientInfo(String mac, String cpu, String diskid, String exemd5,String opt,
			String otherinfo) {
		super();
		this.mac = mac;
		this.cpu = cpu;
		this.diskid = diskid;
		this.exemd5 = exemd5;
		this.opt = opt;
		this.otherinfo = otherinfo;
	}
	public String getCpu() {
		return cpu;
	}
	public String getDiskid() {
		return diskid;
	}
	public String getExemd5() {
		return exemd5;
	}
	public String getMac() {
		return mac;
	}
	public String getOpt() {
		return opt;
	}
	public String getOtherinfo() {
		return otherinfo;
	}
	public void setCpu(String cpu) {
		this.cpu = cpu;
	}
	public void setDiskid(String diskid) {
		this.diskid = diskid;
	}
	public void setExemd5(String exemd5) {
		this.exemd5 = exemd5;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public void setOpt(String opt) {
		this.opt = opt;
	}
	public void setOtherinfo(String otherinfo) {
		this.otherinfo = otherinfo;
	}
	
}
