package com.jalrovel.qh.stock.bean;

public final class Handshake {
	public short seq;
	public short ret;
  public byte[] key = new byte[6];
}
