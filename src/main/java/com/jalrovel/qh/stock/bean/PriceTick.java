/*
 * One price step: a short index, a float price and change, and an int count.
 */
package com.jalrovel.qh.stock.bean;

public final class PriceTick {
	public short index;
	public float price;
	public float change;
	public int count;
}
