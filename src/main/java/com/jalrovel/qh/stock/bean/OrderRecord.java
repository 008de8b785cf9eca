/*
 * Groups the fields of an order request: type, a six-byte code, quantity, start, period, market
 * and count.
 */
package com.jalrovel.qh.stock.bean;

public final class OrderRecord {
	public short type;
	public byte[] code = new byte[6];
	public short quantity;
	public short start;
	public short period;
	public short market;
	public short count;
}
