/*
 * Holds a page of KLine bars with a short count; bars starts null.
 */
package com.jalrovel.qh.stock.bean;

public final class KLinePage {
	public short count;
	public KLine[] bars = null;
}
