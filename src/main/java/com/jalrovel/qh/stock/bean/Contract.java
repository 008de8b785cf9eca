/*
 * Holds a six-byte code together with a request type and a market.
 */
package com.jalrovel.qh.stock.bean;

public final class Contract {
	public byte[] code = new byte[6];
	public short requestType;
	public short market;
}
