/*
 * Plain holder of a market number, code and name that can be passed between screens as a
 * Parcelable.
 */
package com.jalrovel.qh.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索结果中的一只证券：市场号、代码、名称（放在 Bundle 中传给界面）
 */
public class StockCode implements Parcelable {

	private int setcode;
	private String code;
	private String name;

	public StockCode() {
	}

	public int getSetcode() {
		return setcode;
	}

	public void setSetcode(int setcode) {
		this.setcode = setcode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order setcode, code, name must match the read order in createFromParcel;
		// changing one without the other scrambles the fields.
		dest.writeInt(setcode);
		dest.writeString(code);
		dest.writeString(name);
	}

	public static final Parcelable.Creator<StockCode> CREATOR = new Parcelable.Creator<StockCode>() {
		@Override
		public StockCode createFromParcel(Parcel in) {
			// Reads the fields in the same order writeToParcel wrote them.
			StockCode s = new StockCode();
			s.setcode = in.readInt();
			s.code = in.readString();
			s.name = in.readString();
			return s;
		}

		@Override
		public StockCode[] newArray(int size) {
			return new StockCode[size];
		}
	};
}
