/*
 * Queue entry for one outgoing request: the packet bytes and length, the two shorts for the
 * connection, the task id, the req number and the listener that gets the reply. Ordering on the
 * service's PriorityBlockingQueue comes only from iTaskPriority, which setReq derives.
 */
package com.jalrovel.qh.service;

import java.util.Map;

public class StockTask implements Comparable {
	byte[] lpBuf; // 指向发送的数据
	int nBufLen; // 发送数据的长度
	int nMain; // 主字
	int nAssis; // 副字
	private long stockTaskKey;
	private Map<? extends Object, ? extends Object> mTaskParamas;

	private int iTaskID;
	private int iTaskPriority; // 指定的优先级
	private int req; // 该条socket数据所用的业务号
	private UIListener mUIListener;

	/**
	 * Stamped when the object is constructed, not when it is queued.
	 */
	private long addtime = System.currentTimeMillis();

	public long getAddtime() {
		return addtime;
	}

	@Override
	public int compareTo(Object another) {
		StockTask task = (StockTask) another;
		return (this.iTaskPriority - task.iTaskPriority);
	}

	public byte[] getLpBuf() {
		return lpBuf;
	}

	public int getReq() {
		return req;
	}

	public long getStockTaskKey() {
		return stockTaskKey;
	}

	public int getiTaskID() {
		return iTaskID;
	}

	public Map<? extends Object, ? extends Object> getmTaskParamas() {
		return mTaskParamas;
	}

	public UIListener getmUIListener() {
		return mUIListener;
	}

	public int getnAssis() {
		return nAssis;
	}

	public int getnBufLen() {
		return nBufLen;
	}

	public int getnMain() {
		return nMain;
	}

	public void setLpBuf(byte[] lpBuf) {
		this.lpBuf = lpBuf;
	}

	public void setReq(int req) {
		this.req = req;
		// req 4206 gets 9 and every other req gets 8, so 4206 requests wait behind all others.
		// Calling setReq is the only way the priority is set.
		if (req==4206) {
			iTaskPriority = 9;
		} else {
			iTaskPriority = 8;
		}

	}

	public void setStockTaskKey(long stockTaskKey) {
		this.stockTaskKey = stockTaskKey;
	}

	public void setiTaskID(int iTaskID) {
		this.iTaskID = iTaskID;
	}

	public void setmTaskParamas(Map<? extends Object, ? extends Object> mTaskParamas) {
		this.mTaskParamas = mTaskParamas;
	}

	public void setmUIListener(UIListener mUIListener) {
		this.mUIListener = mUIListener;
	}

	public void setnAssis(int nAssis) {
		this.nAssis = nAssis;
	}

	public void setnBufLen(int nBufLen) {
		this.nBufLen = nBufLen;
	}

	public void setnMain(int nMain) {
		this.nMain = nMain;
	}
}
