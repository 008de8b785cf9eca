package com.jalrovel.qh.stock.bean;

public final class Capabilities {
	public short type, req, setcode, reserved, openid, active;
}
