/*
 * A named page that provides its own view.
 */
package com.jalrovel.qh.views;

import android.view.View;

public interface IPagerView {
	public String getPagerName();

	public View getPagerView();
}
