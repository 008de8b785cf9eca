/*
 * Inflates dot_view into this frame and keeps the view with id dot; setDotBackground replaces that
 * view's background with the given drawable resource. All three constructors chain to the
 * three-argument one.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrovel.qh.R;

public class DotView extends FrameLayout {

	private View dotView;

	public DotView(Context context) {
		this(context, null);
	}

	public DotView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflate(context, R.layout.dot_view, this);
		dotView = findViewById(R.id.dot);
	}

	public void setDotBackground(int res) {
		dotView.setBackgroundResource(res);
	}
}
