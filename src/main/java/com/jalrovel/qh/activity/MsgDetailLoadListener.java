/*
 * Fills MsgDetailActivity from a loaded message. An error or a null result hides the progress bar
 * and shows the refresh view. Otherwise it sets index from the info type, fills time, title and
 * author, wraps the body in a grey span as contStr, and calls onRestart to show it.
 */
package com.jalrovel.qh.activity;

import android.view.View;

import com.jalrovel.qh.entity.MsgContent;
import com.jalrovel.qh.net.AbstractWebManager;

final class MsgDetailLoadListener implements AbstractWebManager.OnWebLoadListener {

	final MsgDetailActivity activity;
	
	MsgDetailLoadListener(MsgDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onLoadEnd() {
	}

	@Override
	public void onLoadError(String message) {
		activity.loadbar.setVisibility(View.GONE);
		activity.refresh.setVisibility(View.VISIBLE);

	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onPaserEnd(Object result) {
		MsgContent cont = (MsgContent) result;

		try {
			if (cont != null) {
				String infoType = cont.getInfoType();
				// Only these two types change index; any other type keeps the current value. A
				// null info type throws here, the catch swallows it, and the loading view stays
				// up.
				if (infoType.equals("公告")) {
					activity.index = 2;
				} else {
					if (infoType.equals("解盘")) {
						activity.index = 1;
					}
				}
				activity.loadbar.setVisibility(View.GONE);
				activity.content.setVisibility(View.VISIBLE);

				activity.time.setText(activity.formatTime(cont.getCreatedTime()));
				activity.title.setText(cont.getTitle());
				activity.from.setText(cont.getAuthor());
				activity.contStr = "<span style=\"color:#7C8189\">"
						+ cont.getInfoContent() + "</span>";

				activity.onRestart();

			} else {
				activity.loadbar.setVisibility(View.GONE);
				activity.refresh.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

		}
	}
}
