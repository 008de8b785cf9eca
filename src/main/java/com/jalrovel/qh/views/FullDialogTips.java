/*
 * Shows a full-screen dialog holding only an image loaded from a resource. Tapping the image or
 * pressing Back closes it.
 */
package com.jalrovel.qh.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.UIHelper;

public class FullDialogTips extends Dialog implements View.OnClickListener {

	private ImageView mImageView;

	public FullDialogTips(Context cxt, int resId) {
		super(cxt, R.style.Transparent);
		mImageView = new ImageView(cxt);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The bitmap is read once in the constructor, before onCreate uses the view as the whole
		// content.
		mImageView.setImageBitmap(UIHelper.readBitMap(cxt, resId));
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = getWindow();
		// Gravity and the window layout are both needed so the window fills the screen and the
		// image stretches across it.
		win.setGravity(Gravity.FILL_HORIZONTAL);
		setContentView(mImageView);
		win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		mImageView.setOnClickListener(this);
	}

	/**
	 * Back closes the dialog and consumes the key; other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
