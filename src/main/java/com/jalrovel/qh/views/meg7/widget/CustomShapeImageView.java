/*
 * Draws the image clipped to a circle centred in the view, whose diameter is the view's shorter
 * side: a 200x100 view gives radius 50 at (100, 50).
 */
package com.jalrovel.qh.views.meg7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按控件内切圆裁剪后显示
 */
public class CustomShapeImageView extends ImageView {

	private final Path clipPath = new Path();

	public CustomShapeImageView(Context context) {
		super(context);
	}

	public CustomShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The one Path is reset and rebuilt on every draw, so it always matches the current size.
		clipPath.reset();
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		// save and restore limit the clip to the image's drawing; without restore, whatever draws
		// later on this canvas would stay clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
