/*
 * Derives darker or lighter opaque variants of an Android color int by scaling its channels.
 */
package com.jalrovel.qh.utils;

import android.graphics.Color;

public class ColorUtils {

	/**
	 * Darkens a color.
	 * 
	 * @param color
	 *            The color to darken.
	 * @return The darkened color.
	 */
	public static int darker(int color) {
		final double FACTOR = 0.7;
		// Each channel times 0.7, truncated: 200 becomes 140; Color.rgb drops any alpha.
		return Color.rgb((int) (Color.red(color) * FACTOR),
				(int) (Color.green(color) * FACTOR),
				(int) (Color.blue(color) * FACTOR));
	}

	/**
	 * Lightens a color.
	 * 
	 * @param color
	 *            The color to lighten.
	 * @param amount
	 *            The amount to lighten. A value of 0 means no lightening, 1
	 *            means white.
	 * @return The lightened color.
	 */
	public static int lighten(int color, float amount) {
		// Moves each channel toward 255: 100 with amount 0.5 gives 50+127.5 = 177.5, truncated to
		// 177.
		int red = (int) ((Color.red(color) * (1 - amount) / 255 + amount) * 255);
		int green = (int) ((Color.green(color) * (1 - amount) / 255 + amount) * 255);
		int blue = (int) ((Color.blue(color) * (1 - amount) / 255 + amount) * 255);

		return Color.rgb(red, green, blue);
	}

}
