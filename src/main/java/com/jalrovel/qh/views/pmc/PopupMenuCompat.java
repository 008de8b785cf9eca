/*
 * Wraps an android.widget.PopupMenu anchored to a view. inflate fills it from a menu resource, the
 * two setters adapt the platform callbacks to this class's own listener interfaces, and show
 * displays it. The dismiss callback hands listeners this wrapper, never the platform menu.
 */
package com.jalrovel.qh.views.pmc;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * 挂在某个控件上的弹出菜单：从菜单资源建出菜单项，点击和关闭交给各自的监听
 */
public class PopupMenuCompat {

	/** 菜单项点击监听 */
	public interface OnMenuItemClickListener {
		/**
		 * The returned value goes back to PopupMenu as whether the click was handled.
		 */
		public boolean onMenuItemClick(MenuItem item);
	}

	/** 菜单关闭监听 */
	public interface OnDismissListener {
		public void onDismiss(PopupMenuCompat menu);
	}

	private final PopupMenu popupMenu;

	public PopupMenuCompat(Context context, View anchor) {
		popupMenu = new PopupMenu(context, anchor);
	}

	public void inflate(int menuRes) {
		popupMenu.inflate(menuRes);
	}

	public void setOnDismissListener(final OnDismissListener listener) {
		popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
			public void onDismiss(PopupMenu menu) {
				// Passes the wrapper, so callers only deal with PopupMenuCompat.
				listener.onDismiss(PopupMenuCompat.this);
			}
		});
	}

	public void setOnMenuItemClickListener(final OnMenuItemClickListener listener) {
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				return listener.onMenuItemClick(item);
			}
		});
	}

	public void show() {
		popupMenu.show();
	}
}
