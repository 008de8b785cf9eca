/*
 * Request body with a type, a count and a payload that stays null until set.
 */
package com.jalrovel.qh.stock.bean;

public final class QuoteRequest {
	 public short type;
	 public short count;
	 public byte[] payload = null;

}
