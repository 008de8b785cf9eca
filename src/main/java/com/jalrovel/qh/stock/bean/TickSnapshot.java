/*
 * A dated snapshot holding four float dividend and rights values, plus setcode, type and a
 * seven-byte code.
 */
package com.jalrovel.qh.stock.bean;

public final class TickSnapshot {
	public long date;
	public float cashDividend;
	public float rightsPrice;
	public float bonusShares;
	public float rightsShares;
	public short setcode;
  public short type;
  public byte[] code = new byte[7];
}
