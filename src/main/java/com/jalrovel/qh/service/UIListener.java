/*
 * Varargs callback through which parsed replies and status codes reach screens.
 */
package com.jalrovel.qh.service;

/**
 * UI界面刷新响应
 * */
public interface UIListener {
	public void refreshUI(Object... o);
}
