/*
 * Serializable result of a self-selected list sync: a result string plus the list of SelfSec
 * entries, both held as plain get/set fields with no checks.
 */
package com.jalrovel.qh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 自选股同步结果.
 * 
 * 
 */
public class SelfSyn implements Serializable {

	private static final long serialVersionUID = 1L;

	private String result;

	private List<SelfSec> selfSecs;

	public String getResult() {
		return result;
	}

	public List<SelfSec> getSelfSecs() {
		return selfSecs;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSelfSecs(List<SelfSec> selfSecs) {
		this.selfSecs = selfSecs;
	}
}
