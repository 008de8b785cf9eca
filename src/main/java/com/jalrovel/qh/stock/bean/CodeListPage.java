/*
 * One page of sim_codeinfo entries with a short count; codes stays null until it is assigned.
 */
package com.jalrovel.qh.stock.bean;

public final class CodeListPage {
	public short count;
	public sim_codeinfo[] codes = null;
}
