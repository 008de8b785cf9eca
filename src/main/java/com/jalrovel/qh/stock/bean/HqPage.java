/*
 * Holds a page of sim_hqinfo quotes with a short count; items starts null.
 */
package com.jalrovel.qh.stock.bean;

public final class HqPage {
	 public short count;
	 public sim_hqinfo[] items = null;
}
