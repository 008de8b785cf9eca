/*
 * Groups six short parameters in one object: type, domain, column, start, count and order.
 */
package com.jalrovel.qh.stock.bean;

public final class Capabilities {
	public short type, domain, column, start, count, order;
}
