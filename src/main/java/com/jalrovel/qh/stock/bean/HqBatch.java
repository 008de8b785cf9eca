/*
 * Holds a batch of sim_hqinfo quotes with an int count; items starts null.
 */
package com.jalrovel.qh.stock.bean;

public final class HqBatch {
	public int count;
	public sim_hqinfo[] items = null;
}
