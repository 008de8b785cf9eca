/*
 * Sets a SlidingMenu as the real content view in onCreate. The setContentView overrides put views
 * into its content frame, and setBehindContentView puts one into its menu frame. Both must come
 * after super.onCreate, since mSlidingMenu is null until then. Releasing Back closes an open menu
 * before the activity handles the key.
 */
package com.jalrovel.qh.views.sidenavigation.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.jalrovel.qh.views.sidenavigation.SlidingMenu;

/**
 * 带侧滑菜单的FragmentActivity：setContentView放内容，setBehindContentView放菜单，菜单打开时返回键先关闭菜单
 */
public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		// Calls the base method, because this class's own override would put the menu inside
		// itself.
		super.setContentView(mSlidingMenu);
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with no parent, so the root's layout params aren't applied; setContent makes it
		// fill the frame anyway.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		mSlidingMenu.setContent(view);
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		// The given params are ignored; the content always fills the frame.
		mSlidingMenu.setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Checked on key release; with the menu closed, the base handles Back.
		if (keyCode == KeyEvent.KEYCODE_BACK && mSlidingMenu.isMenuShowing()) {
			mSlidingMenu.showContent();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
