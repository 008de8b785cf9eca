/*
 * Pairs a TimeSeries header with a payload buffer of 4096 bytes that is allocated up front.
 */
package com.jalrovel.qh.stock.bean;

public final class BlockBuffer {
	public TimeSeries header = new TimeSeries();
	public byte[] payload = new byte[0x1000];
}
