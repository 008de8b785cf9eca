/*
 * Field-only holder for the server's base info and per-market code counts. The two short arrays
 * start with eight slots each so readers can fill them in place.
 */
package com.jalrovel.qh.stock.bean;

/**
 * 主站基本信息与各市场的代码数量（market0 深市、market1 沪市）
 */
public final class BaseInfo {
	public byte status;
	public int valueB;
	public int valueC;
	public int valueD;
	public short[] shortsH = new short[8];
	public short[] shortsI = new short[8];
	public byte flagJ;
	public int valueK;
	public int valueL;
	public int valueM;
	public int valueN;
	public byte flagL;
	public int valueX;

	/**
	 * There is no market2Count: the counters go 0, 1, then 3 through 11.
	 */
	public short market0Count;
	public short market1Count;
	public short market3Count;
	public short market4Count;
	public short market5Count;
	public short market6Count;
	public short market7Count;
	public short market8Count;
	public short market9Count;
	public short market10Count;
	public short market11Count;
}
