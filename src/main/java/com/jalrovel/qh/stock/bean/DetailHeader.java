/*
 * Mirrors a fixed binary record field by field: seven single-byte flags, four ints, ten more
 * flags, two arrays of eight shorts and three byte arrays, with a separate length at the end.
 */
package com.jalrovel.qh.stock.bean;

public final class DetailHeader {

	 public byte type;//1
	 public byte flagC;//1
	 public byte flagD;//1
	 public byte flagE;//1
	 public byte flagF;//1
	 public byte flagG;//1
	 public byte flagJ;//1
	 public int valueK;//4
	 public int valueL;//4
	 public int valueM;//4
	 public int valueN; //4
	 public byte flagO;//1
	 public byte flagP;//1
	 public byte flagQ;//1
	 public byte flagR;//1
	 public byte flagS;//1
	 public byte flagT;//1
	 public byte flagU;//1
	 public byte flagV;//1
	 public byte flagW;//1
	 public byte flagX;//1
	 public short[]shortsH = new short[8];//16
	 public short[]shortsI = new short[8];//16
	 public byte[] bytesY = new byte[21];//21
	 public byte[] bytesZ = new byte[8];//8
	 public byte[] bytesA = new byte[92];//92



	 /**
	  * The widths noted on the fields above add up to 186 bytes (7+16+10+16+16+21+8+92), and
	  * length is not counted in that total.
	  */
	 public short length;

}
