/*
 * Mutable holder for the header fields of a received quote response, the type kept in
 * StockConfig.currentQuote.
 */
package com.jalrovel.qh.stock.bean;

/**
 * 最近一次收到的行情应答的包头（EComView.onDataReceived 从 Bundle 填入）
 */
public final class PacketHeader {
	public int assisId;
	public int mainId;
	public int packetLen;
	public byte priority;
	public int type;
	public short request;
	public int separator;
}
