/*
 * Field-only record of one bar, copied as a whole by CanvasHelper.copyBar.
 */
package com.jalrovel.qh.stock.bean;

/**
 * 一根K线
 */
public final class Bar {
	public int date;
	public int time;
	public float open;
	public float high;
	public float low;
	public float close;
	public float amount;
	public int volume;
	public float avgPrice;
}
