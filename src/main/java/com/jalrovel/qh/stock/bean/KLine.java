/*
 * One bar: a period, open, close and average as floats, and volume, amount and openInterest as
 * ints.
 */
package com.jalrovel.qh.stock.bean;

public final class KLine {
	public short period;
	public float open;
	public float close;
	public float average;
	public int 	volume;
	public int 	amount;
	public int 	openInterest;
}
