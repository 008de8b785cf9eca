/*
 * Generic wrapper that pairs a payload of type T with an ErrorResult and a boolean flag. Nothing
 * ties the flag to which of the two is filled in.
 */
package com.jalrovel.qh.entity;

public class CommonResult<T> {
	private T result;
	private ErrorResult errorResult;
	private boolean flag;
	
	public ErrorResult getErrorResult() {
		return errorResult;
	}
	public T getResult() {
		return result;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setErrorResult(ErrorResult errorResult) {
		this.errorResult = errorResult;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	public void setResult(T result) {
		this.result = result;
	}
}
