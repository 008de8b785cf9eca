/*
 * Pairs a short id with a six-byte code.
 */
package com.jalrovel.qh.stock.bean;

public final class Symbol {
	public short id;
	public byte[] code = new byte[6];
}
