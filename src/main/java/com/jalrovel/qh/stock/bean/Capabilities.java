package com.jalrovel.qh.stock.bean;

public final class Capabilities {
	public short first, second, third, fourth, fifth, sixth;
}
