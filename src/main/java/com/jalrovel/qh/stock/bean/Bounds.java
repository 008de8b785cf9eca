package com.jalrovel.qh.stock.bean;

public final class Bounds {
	 public short x;
	 public short y;
	 public short width;
	 public short height;
}
