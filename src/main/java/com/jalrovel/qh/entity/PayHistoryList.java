/*
 * Holds one page of payment records as a serializable bean, together with the current page number,
 * total page count and total record count.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;
import java.util.List;

public class PayHistoryList implements Serializable{
	private static final long serialVersionUID = 1L;
	private int currpage;
	/**
	 * Stored and returned by reference, so a caller's changes to the list are seen by every
	 * holder; it stays null until setResult is called.
	 */
	private List<PayHistory> result;
	private int totalpages;
	private int totalrecords;
	public int getCurrpage() {
		return currpage;
	}
	public List<PayHistory> getResult() {
		return result;
	}
	public int getTotalpages() {
		return totalpages;
	}
	public int getTotalrecords() {
		return totalrecords;
	}
	public void setCurrpage(int currpage) {
		this.currpage = currpage;
	}
	public void setResult(List<PayHistory> result) {
		this.result = result;
	}
	public void setTotalpages(int totalpages) {
		this.totalpages = totalpages;
	}
	public void setTotalrecords(int totalrecords) {
		this.totalrecords = totalrecords;
	}

}
