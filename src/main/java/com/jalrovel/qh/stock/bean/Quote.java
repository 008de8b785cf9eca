/*
 * Groups a request type, a market and a six-byte security code.
 */
package com.jalrovel.qh.stock.bean;

public final class Quote {
	public short requestType;
	public short market;
	public byte[] code = new byte[6];

}
