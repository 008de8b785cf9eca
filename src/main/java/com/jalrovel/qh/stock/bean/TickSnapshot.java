package com.jalrovel.qh.stock.bean;

public final class TickSnapshot {
	public long timestamp;
	public float last;
	public float average;
	public float high;
	public float low;
	public short marketCode;
  public short tradeCount;
  public byte[] tag = new byte[7];
}
