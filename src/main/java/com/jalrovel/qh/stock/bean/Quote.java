package com.jalrovel.qh.stock.bean;

public final class Quote {
	public short market;
	public short type;
	public byte[] code = new byte[6];

}
