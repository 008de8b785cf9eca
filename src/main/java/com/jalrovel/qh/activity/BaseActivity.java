/*
 * Gives activities a teardown helper that walks a view tree, detaches the background drawables and
 * empties view groups so the views and their drawables can be freed.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 行情、搜索、设置等普通界面的基类：销毁时可把整棵视图树的背景图解绑，便于回收
 */
public class BaseActivity extends Activity {

	/**
	 * 解除view及其所有子控件背景图对控件的引用，并移除子控件（列表类控件只解绑自身背景）
	 */
	protected void unbindDrawables(View view) {
		if (view == null) {
			return;
		}
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			group.removeAllViews();
		}
	}
}
