/*
 * Each message, whatever its content, runs three steps in order. It requests current stock data,
 * then tick data from offset 0 with count 50, then sends event 4099 to mEComView's helper.
 */
package com.jalrovel.qh.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;

final class SpotPortraitHandler extends Handler {
	
	final SpotPortraitActivity activity;
	
	SpotPortraitHandler(SpotPortraitActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void handleMessage(Message msg) {
		
		StockService.GetCurrStockData(activity, activity.setcode, (String) activity.codeObject, activity.taskViewType, Type.hqgghq);
		// The 200 ms sleeps between the steps block the handler's thread, so each message takes at
		// least 400 ms.
		try {
			Thread.sleep(200L);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		StockService.GetTickData(activity, activity.setcode, (String) activity.codeObject, (short) 0, (short) 50, activity.taskViewType, Type.hqtick);
		
		try {
			Thread.sleep(200L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.mEComView.helper.onEvent(4099, 0);
	}


}
