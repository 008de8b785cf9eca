/*
 * A named group with a count and a TickSnapshot array that starts null.
 */
package com.jalrovel.qh.stock.bean;

public final class SecurityGroup {
	public short group;
	public String name;
	public short count;
	public TickSnapshot[] snapshots = null;

}
