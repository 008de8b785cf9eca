/*
 * Carries a request type, a count and a six-byte code buffer.
 */
package com.jalrovel.qh.stock.bean;

public final class Handshake {
	public short requestType;
	public short count;
  public byte[] codes = new byte[6];
}
