/*
 * A titled report row with a kind and int price, volume, count and amount.
 */
package com.jalrovel.qh.stock.bean;

public final class ReportItem {
	public short kind;
	public String title;
	public int price;
	public int volume;
	public int count;
	public int amount;
}
