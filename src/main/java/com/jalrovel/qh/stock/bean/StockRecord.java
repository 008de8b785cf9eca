package com.jalrovel.qh.stock.bean;

public final class StockRecord {
	public String name;
	public int id;
	public int marketId;
	public byte[] data = new byte[10];
}
