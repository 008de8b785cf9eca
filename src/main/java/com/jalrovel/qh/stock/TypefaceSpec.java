/*
 * Holds a typeface built from a base typeface with style 0, plus a text size.
 */
package com.jalrovel.qh.stock;

import android.graphics.Typeface;

import com.jalrovel.qh.utils.DisplayUtils;

public final class TypefaceSpec {

	private int style;

	Typeface typeface;
	private Typeface baseTypeface;
	int textSize;

	public TypefaceSpec(Typeface t, int size) {
		this.baseTypeface = t;
		this.style = 0;
		// Half of size converted from dp to pixels, using integer division.
		this.textSize = DisplayUtils.dipToPixel(size) / 2;
		this.typeface = Typeface.create(this.baseTypeface, 0);
	}
}
