/*
 * Holds a request type, a market and a start/count range, all as shorts.
 */
package com.jalrovel.qh.stock.bean;

public final class Bounds {
	 public short requestType;
	 public short market;
	 public short start;
	 public short count;
}
