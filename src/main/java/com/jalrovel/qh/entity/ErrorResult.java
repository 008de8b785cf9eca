/*
 * Read-only holder for the result, code and message of an error reply; it has no setters.
 */
package com.jalrovel.qh.entity;

/**
 * 接口返回的错误信息
 */
public class ErrorResult {
	private String result;
	private String code;
	private String msg;

	public String getResult() {
		return result;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
