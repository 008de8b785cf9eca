/*
 * One outgoing request: a header whose fields are set before sending, and a fixed 4096-byte body.
 * Both are final, so an instance's objects are filled in place, never replaced.
 */
package com.jalrovel.qh.stock.bean;

/**
 * 待发送的请求：29 字节包头 + 请求体
 */
public final class RequestPacket {

	public final Header header = new Header();
	public final byte[] body = new byte[4096];

	public static final class Header {
		public int checkSum;
		public byte version;
		public byte compress;
		public byte flag;
		public byte reserved;
		public int mainId;
		public int priority;
		public int assisId;
		public int rawLen;
		public int packetLen;
		public byte endFlag;
		// 不上线，仅用于队列中同类请求的合并
		public int protocol;
	}
}
