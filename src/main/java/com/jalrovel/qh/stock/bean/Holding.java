package com.jalrovel.qh.stock.bean;

public final class Holding {
	public short market;
	public short quantity;
	public short price;
	public byte[] code = new byte[6];

}
