/*
 * Web load callbacks for one message tab. On parse, each loaded message's content is looked up in
 * the local database, and the result decides which tab markers change. A load error hides this
 * tab's own marker.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.database.MsgDatabaseHelper;
import com.jalrovel.qh.entity.MsgListItem;
import com.jalrovel.qh.net.AbstractWebManager;
import com.jalrovel.qh.utils.Log;

import java.util.List;

final class MessageWebLoadListener implements AbstractWebManager.OnWebLoadListener {
	
	
	final MessageActivity activity;
	
	/**
	 * Tab index held as text. It is passed to Integer.parseInt, so it must be numeric.
	 */
	private final String tabIndex;
	
	MessageWebLoadListener(MessageActivity activity, String tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}
	
	
	@Override
	public final void onLoadStart() {
		
	}
	@Override
	public final void onLoadEnd() {
		
	}
	@Override
	public final void onLoadError(String err) {
		activity.animationTabHost.getAnimationTabWidget().tabList.get(Integer.parseInt(tabIndex)).showImg(false);
	}
	@Override
	public final void onPaserEnd(Object data) {
		List<MsgListItem> blockMsgList = (List<MsgListItem>) data;
		// A null or empty list changes nothing.
		if(blockMsgList != null && blockMsgList.size() > 0) {
			try {
				// Collects each message's content as the lookup keys for queryByCids.
				String[] cida = new String[blockMsgList.size()];
				for(int i=0; i< blockMsgList.size(); i++) {
					cida[i] = blockMsgList.get(i).getMsgContent();
				}
				String[] ids = new MsgDatabaseHelper(activity).queryByCids(cida);
				if(ids != null) {
					// Fewer ids than loaded messages sets a marker: tab "1" lights tab 2, tab "2"
					// lights tab 1, and any other tab hides its own marker.
					if(ids.length < blockMsgList.size()) {
						if(tabIndex.equals("1")) {
							activity.animationTabHost.getAnimationTabWidget().tabList.get(2).showImg(true);
						} else if(tabIndex.equals("2")) {
							activity.animationTabHost.getAnimationTabWidget().tabList.get(1).showImg(true);
						} else {
							activity.animationTabHost.getAnimationTabWidget().tabList.get(Integer.parseInt(tabIndex)).showImg(false);
						}
					}
				}
			} catch(Exception e) {
				// Any failure here, including a non-numeric tabIndex, is logged and swallowed.
				Log.i("commonservice", e.toString());
			}
		}
	}
	
	

}
