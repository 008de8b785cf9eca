/*
 * Carries a request type, a start/count range and a six-byte code.
 */
package com.jalrovel.qh.stock.bean;

public final class Holding {
	public short requestType;
	public short start;
	public short count;
	public byte[] code = new byte[6];

}
