/*
 * Parcelable.Creator for PagerSlidingTabStrip.SavedState: createFromParcel uses the Parcel
 * constructor and newArray allocates a typed array.
 */
package com.jalrovel.qh.views;

import android.os.Parcel;
import android.os.Parcelable;

final class PagerSavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {
	public final PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
		return new PagerSlidingTabStrip.SavedState(in);
	}

	public final PagerSlidingTabStrip.SavedState[] newArray(int size) {
		return new PagerSlidingTabStrip.SavedState[size];
	}
}
