/*
 * Wraps a single short status value.
 */
package com.jalrovel.qh.stock.bean;

public final class StatusFlag {
	public short status;
}
