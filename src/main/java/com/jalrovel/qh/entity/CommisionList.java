/*
 * One page of commission records plus paging counters. currpage, totalpages and totalrecords are
 * stored as given and never checked against the size of result or against each other.
 */
package com.jalrovel.qh.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 佣金实体列表
 */
public class CommisionList implements Serializable{

	private static final long serialVersionUID = 1L;

	private int currpage;
	/**
	 * Null until setResult is called, because no empty list is created here.
	 */
	private List<Commision> result;
	private int totalpages;
	private int totalrecords;
	
	public int getCurrpage() {
		return currpage;
	}
	public List<Commision> getResult() {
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
	public void setResult(List<Commision> result) {
		this.result = result;
	}
	public void setTotalpages(int totalpages) {
		this.totalpages = totalpages;
	}
	public void setTotalrecords(int totalrecords) {
		this.totalrecords = totalrecords;
	}
}
