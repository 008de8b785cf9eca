/*
 * A symbol with a market type and a precision; the constructor narrows both int arguments to
 * short.
 */
package com.jalrovel.qh.stock.bean;

public final class SymbolInfo {
	public short marketType;
	public String symbol;
	public short precision;

	public SymbolInfo(String symbol, int marketType, int precision) {
		this.symbol = symbol;
		this.marketType = (short) marketType;
		this.precision = (short) precision;
	}
}
