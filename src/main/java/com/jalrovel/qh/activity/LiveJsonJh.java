/*
 * Serializable holder for a result code, a message and a list of LiveJsonNew entries, with plain
 * getters and setters and no checks.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.entity.LiveJsonNew;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveJsonJh implements Serializable {
	private int resultCode;
	private String resultMsg;
	private ArrayList<LiveJsonNew> resultValue;

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public ArrayList<LiveJsonNew> getResultValue() {
		return resultValue;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public void setResultValue(ArrayList<LiveJsonNew> resultValue) {
		this.resultValue = resultValue;
	}

}
