/*
 * Handles the update-check web request for the right-hand home fragment. A non-null parse result
 * is cast to CheckUpdateHandler and passed to a new AppUpdateManager. A null result or a load
 * error instead dismisses the progress dialog and shows a short failure toast.
 */
package com.jalrovel.qh.fragment;

import android.widget.Toast;

import com.jalrovel.qh.net.AbstractWebManager.OnWebLoadListener;
import com.jalrovel.qh.utils.AppUpdateManager;
import com.jalrovel.qh.utils.UIHelper;

import handler.CheckUpdateHandler;

final class UpdateCheckLoadListener implements OnWebLoadListener {
	final HomeRightFragment fragment;

	UpdateCheckLoadListener(HomeRightFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPaserEnd(Object result) {
		CheckUpdateHandler handler = (CheckUpdateHandler) result;
		UIHelper.dismissDialog();
		// The dialog is dismissed before either branch, and a null parse result gets the same
		// toast as a load error.
		if (handler == null) {
			Toast.makeText(fragment.getActivity(), "获取更新信息失败", Toast.LENGTH_SHORT).show();
		} else {
			new AppUpdateManager(fragment.getActivity()).checkUpdate(handler);
		}
	}

	/**
	 * Only the parse and error results are acted on; start and end callbacks do nothing.
	 */
	@Override
	public final void onLoadEnd() {
	}

	@Override
	public final void onLoadError(String arg0) {
		UIHelper.dismissDialog();
		Toast.makeText(fragment.getActivity(), "获取更新信息失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onLoadStart() {
	}
}
