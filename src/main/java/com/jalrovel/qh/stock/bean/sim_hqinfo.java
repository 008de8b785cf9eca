/*
 * Serializable quote snapshot for one security, holding the setcode and a six-byte code, the day's
 * prices and volumes, five levels of bid and ask, and a display name.
 */
package com.jalrovel.qh.stock.bean;

import java.io.Serializable;

public class sim_hqinfo implements Serializable {

	public short setcode;
	public byte[] code = new byte[6];// C型 ：byte Code[6]; //6位字符串证券代码，6*1个字节

	public short InOutFlag; // 内外盘标识
	public int Volume; // 总手
	public int RestVol; // 手，未平仓合约数
	public float Open; // 今开盘
	public float Max; // 当日最高价位，最高
	public float Min; // 最低
	public float Now; // 现价 ， 当前
	public float Amount; // 成交金额
	public int Inside; // 内盘（主动卖盘）
	public int Outside; // 外盘（主动买盘）
	public float Yield; // 涨幅
	public float TickDiff; // 跳动点数
	public float Close; // close 昨收
	public int VolInStock; // 现手
	public int ItemNum; // 持仓量

	public float Buy;
	public float Sell;
	/**
	 * Each side of the book is a pair of five-entry arrays, so the same index in Buyv and Buyp (or
	 * in Sellv and Sellp) can pair a quantity with a price.
	 */
	public int Buyv[] = new int[5]; // 报买量  value
	public float Buyp[] = new float[5]; // 报买价  price
	public int Sellv[] = new int[5];
	public float Sellp[] = new float[5];

	public int NowVol;

	public String codeName;

}
