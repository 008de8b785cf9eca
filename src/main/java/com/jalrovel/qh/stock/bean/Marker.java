/*
 * Pairs a one-byte flag with a short id.
 */
package com.jalrovel.qh.stock.bean;

public final class Marker {
	public byte flag;
	public short id;
}
