/*
 * Holds one stock row. The name, price, change and zf texts are public fields that also have
 * accessors, while code and setcode are private and reachable only through accessors. All text
 * values are kept as strings exactly as given.
 */
package com.jalrovel.qh.entity;

public class StockItem {
	
public String stockNameTv;
	
	private String code;
	
	/**
	 * setcode is an int here and reads 0 until set.
	 */
	private int setcode;
	
	public String stockPriceTv;

	public String stockChaTv;
	
	public String stockZfTv;
	
	

	public String getCode() {
		return code;
	}

	public int getSetcode() {
		return setcode;
	}

	public String getStockChaTv() {
		return stockChaTv;
	}

	public String getStockNameTv() {
		return stockNameTv;
	}

	public String getStockPriceTv() {
		return stockPriceTv;
	}

	public String getStockZfTv() {
		return stockZfTv;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setSetcode(int setcode) {
		this.setcode = setcode;
	}

	public void setStockChaTv(String stockChaTv) {
		this.stockChaTv = stockChaTv;
	}

	public void setStockNameTv(String stockNameTv) {
		this.stockNameTv = stockNameTv;
	}

	public void setStockPriceTv(String stockPriceTv) {
		this.stockPriceTv = stockPriceTv;
	}

	public void setStockZfTv(String stockZfTv) {
		this.stockZfTv = stockZfTv;
	}
	
	
	

	

}
