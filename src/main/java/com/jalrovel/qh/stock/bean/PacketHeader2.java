package com.jalrovel.qh.stock.bean;

public final class PacketHeader2 {
	 public short type;
	 public short length;
	 public byte[] payload = null;

}
