/*
 * Handles message 1 by taking the View in msg.obj, storing it as the SlideNaviBar's mTempView and
 * marking it selected.
 */
package com.jalrovel.qh.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SlideNaviMessageHandler extends Handler {
	final SlideNaviBar slideNaviBar;
	SlideNaviMessageHandler(SlideNaviBar slideNaviBar) {
		this.slideNaviBar = slideNaviBar;
	}
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// msg.obj must be a View; any other type fails this cast.
			View temp = (View)msg.obj;
			slideNaviBar.mTempView = temp;
			slideNaviBar.mTempView.setSelected(true);
			break;
		}
	}
}
