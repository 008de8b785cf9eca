/*
 * A named stock with an int id and setcode and a ten-byte code buffer.
 */
package com.jalrovel.qh.stock.bean;

public final class StockRecord {
	public String name;
	public int id;
	public int setcode;
	public byte[] code = new byte[10];
}
