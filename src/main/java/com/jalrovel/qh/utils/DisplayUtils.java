/*
 * Converts dip and pixels with the system density.
 */
package com.jalrovel.qh.utils;

import android.content.res.Resources;

public class DisplayUtils {

	public static final float DENSITY = Resources.getSystem()
			.getDisplayMetrics().density;

	public static int dipToPixel(int dip) {
		// The +0.5 rounds: 3 dip at 1.5 gives 5.
		return (int) (dip * DENSITY + 0.5f);
	}

	public static int pixelToDip(int pixel) {
		return (int) ((pixel - 0.5f) / DENSITY);
	}
}
