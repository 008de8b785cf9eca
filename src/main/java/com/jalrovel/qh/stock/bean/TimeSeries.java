/*
 * A timed record: a type byte, three flag bytes, six int price and volume fields and a mode byte.
 */
package com.jalrovel.qh.stock.bean;

public final class TimeSeries {
	 public int time;
	 public byte type;
	 public byte flags1;
	 public byte flags2;
	 public byte flags3;
	 public int low;
	 public int high;
	 public int last;
	 public int volume;
	 public int ask;
	 public int bid;
	public byte mode;
  }
