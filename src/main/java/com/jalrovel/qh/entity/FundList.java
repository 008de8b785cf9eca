/*
 * One page of fund entries with paging counters. currpage, totalpages and totalrecords are kept
 * exactly as given, with no check against the size of result.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资金账户列表
 */
public class FundList  implements Serializable{

	private static final long serialVersionUID = 1L;

	
	private int currpage;
	/**
	 * Null until setResult runs, because no empty list is created here.
	 */
	private List<Fund> result;
	private int totalpages;
	private int totalrecords;
	
	public int getCurrpage() {
		return currpage;
	}
	public List<Fund> getResult() {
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
	public void setResult(List<Fund> result) {
		this.result = result;
	}
	public void setTotalpages(int totalpages) {
		this.totalpages = totalpages;
	}
	public void setTotalrecords(int totalrecords) {
		this.totalrecords = totalrecords;
	}
}
