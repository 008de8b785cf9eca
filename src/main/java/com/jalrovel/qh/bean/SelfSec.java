/*
 * Serializable bean for one self-selected entry (自选股) holding a market id, name, status, label and
 * time value; equality and hashing use every field except name.
 */
package com.jalrovel.qh.bean;

import java.io.Serializable;

/**
 * 自选股数据.
 * 
 * 
 */
public class SelfSec implements Serializable {

	private static final long serialVersionUID = 1L;

	private short iMarketID;

	private String name;

	private short status;

	private String szLable;

	private long time_t;

	/**
	 * Two entries with the same market id, status, label and time are equal even when their names
	 * differ; a null label equals only another null label.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SelfSec other = (SelfSec) obj;
		if (iMarketID != other.iMarketID)
			return false;
		if (status != other.status)
			return false;
		if (szLable == null) {
			if (other.szLable != null)
				return false;
		} else if (!szLable.equals(other.szLable))
			return false;
		if (time_t != other.time_t)
			return false;
		return true;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	public String getSzLable() {
		return szLable;
	}

	public long getTime_T() {
		return time_t;
	}

	public short getiMarketID() {
		return iMarketID;
	}

	/**
	 * Uses the same four fields as equals, so equal entries hash alike, and the long time is
	 * folded to an int by XOR of its two halves. Example: id 1, status 0, null label and time 0
	 * step through 32, 992, 30752 and give 953312.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + iMarketID;
		result = 31 * result + status;
		result = 31 * result + ((szLable == null) ? 0 : szLable.hashCode());
		result = 31 * result + (int) (time_t ^ (time_t >>> 32));
		return result;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	public void setSzLable(String szLable) {
		this.szLable = szLable;
	}

	public void setTime_T(long time_t) {
		this.time_t = time_t;
	}

	public void setiMarketID(short iMarketID) {
		this.iMarketID = iMarketID;
	}
}
