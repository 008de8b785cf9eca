/*
 * Serializable holder for two raw byte arrays, fxt and zst; the setters store the given array
 * references as they are, and both fields are null until set.
 */
package com.jalrovel.qh.stock.bean;

import java.io.Serializable;

public class HqData  implements Serializable {
	private byte[] fxt;
	private byte[] zst ;
	public byte[] getFxt() {
		return fxt;
	}
	public byte[] getZst() {
		return zst;
	}
	public void setFxt(byte[] fxt) {
		this.fxt = fxt;
	}
	public void setZst(byte[] zst) {
		this.zst = zst;
	}
}
