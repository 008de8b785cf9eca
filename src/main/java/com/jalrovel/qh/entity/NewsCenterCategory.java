/*
 * Describes a news category by text t, alias, id and url, passed between Android components as a
 * Parcelable or through Java serialization. Equality and hashing use only the alias, and the class
 * is its own Comparator ordering by id.
 */
package com.jalrovel.qh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Comparator;

public class NewsCenterCategory implements Parcelable, Serializable, Comparator<NewsCenterCategory> {

	private static final long serialVersionUID = 6912820493166207227L;
	/**
	 * Reads t, alias, id, url in the same order writeToParcel writes them; changing one side
	 * without the other shifts every later value.
	 */
	public static final Parcelable.Creator<NewsCenterCategory> CREATOR = new Parcelable.Creator<NewsCenterCategory>() {
		@Override
		public NewsCenterCategory createFromParcel(Parcel source) {
			NewsCenterCategory category = new NewsCenterCategory();
			category.setT(source.readString());
			category.setAlias(source.readString());
			category.setId(source.readInt());
			category.setUrl(source.readString());
			return category;
		}

		@Override
		public NewsCenterCategory[] newArray(int size) {
			return new NewsCenterCategory[size];
		}
	};
	private String t;
	private String alias;
	private String url;

	private int id;

	/**
	 * id starts at 100 here and in the (t, url) constructor; only the three-argument constructor
	 * or setId changes it.
	 */
	public NewsCenterCategory() {
		// 默认值
		id = 100;
	}

	public NewsCenterCategory(String t, String url) {
		super();
		this.t = t;
		this.url = url;
		id = 100;
	}

	public NewsCenterCategory(String t, String alias, int id) {
		super();
		this.t = t;
		this.alias = alias;
		this.id = id;
	}

	/**
	 * Returns the id difference, so ids 3 and 5 give 3 - 5 = -2 and lhs sorts first.
	 */
	@Override
	public int compare(NewsCenterCategory lhs, NewsCenterCategory rhs) {
		return lhs.id - rhs.id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Categories with the same alias are equal even if t, id or url differ, and two null aliases
	 * match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NewsCenterCategory other = (NewsCenterCategory) obj;
		if (alias == null) {
			if (other.alias != null)
				return false;
		} else if (!alias.equals(other.alias))
			return false;
		return true;
	}

	public String getAlias() {
		return alias;
	}

	public int getId() {
		return id;
	}

	public String getT() {
		return t;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((alias == null) ? 0 : alias.hashCode());
		return result;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setT(String t) {
		this.t = t;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(t);
		dest.writeString(alias);
		dest.writeInt(id);
		dest.writeString(url);
	}

}
