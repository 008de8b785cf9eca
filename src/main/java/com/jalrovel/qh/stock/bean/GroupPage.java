/*
 * Pairs a short count with an array of Bar items that starts out null.
 */
package com.jalrovel.qh.stock.bean;

public final class GroupPage {
	public short count;
	public Bar[] items = null;
}
