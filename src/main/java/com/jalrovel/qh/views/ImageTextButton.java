/*
 * A button that draws a separate text string instead of its normal label.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public class ImageTextButton extends Button {
	/**
	 * A single space by default, so drawing has a string before setButtonText is called.
	 */
	private String buttonText = " ";

	public ImageTextButton(Context context) {
		super(context);
	}

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @return the buttonText
	 */
	public String getButtonText() {
		return buttonText;
	}

	/**
	 * @param buttonText
	 *            the buttonText to set
	 */
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	/**
	 * Does not call super.onDraw, so the inherited label is never painted. buttonText is drawn
	 * centred horizontally with its baseline at a quarter of the height plus 10 pixels; an
	 * 80-pixel-tall button puts it at 30.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		Paint p = new Paint();
		p.setColor(getCurrentTextColor());
		p.setTextSize(getTextSize());
		p.setTextAlign(Paint.Align.CENTER);
		int x = getWidth() / 2;
		int y = getHeight();
		canvas.drawText(buttonText, x, y / 4 + 10, p);
	}
}
