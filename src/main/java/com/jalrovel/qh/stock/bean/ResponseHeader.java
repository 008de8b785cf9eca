/*
 * Plain fields for one parsed response header. compressed selects whether the body goes through
 * Decompressor.
 */
package com.jalrovel.qh.stock.bean;

/**
 * 服务器应答的 37 字节包头
 */
public final class ResponseHeader {
	public int checkSum;
	public int separator;
	public int packetLen;
	public int rawLen;
	public byte version;
	public byte compressed;
	public byte flag;
	public byte reserved;
	public int requestType;
	public int mainId;
	public int assisId;
	public byte priority;
	public int protocol;
}
