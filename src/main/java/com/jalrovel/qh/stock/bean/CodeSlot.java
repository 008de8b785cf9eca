/*
 * Records a labelled slot with a size and an offset; the constructor narrows flag to byte and size
 * to short, so a size of 40000 wraps to -25536, and it always starts state at 0.
 */
package com.jalrovel.qh.stock.bean;

public final class CodeSlot {
	public String label;
	public byte flag;
	public short size;
	public int offset;
	public int state;

	public CodeSlot(String label, int flag, int size, int offset) {
		this.label = label;
		this.flag = (byte) flag;
		this.size = (short) size;
		this.offset = offset;
		this.state = 0;
	}

}
