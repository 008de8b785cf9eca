/*
 * Handles the refresh message for SpotLandActivity. When a network is available it requests
 * current quote data for the activity's setcode and code, waits briefly, and then fires event 4099
 * on the chart helper.
 */
package com.jalrovel.qh.activity;

import android.os.Handler;
import android.os.Message;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.service.Type;
import com.jalrovel.qh.utils.NetType;

final class SpotLandRefreshHandler extends Handler
{
  final SpotLandActivity activity;

  SpotLandRefreshHandler(SpotLandActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // With no network the message is dropped, so nothing is requested and no event is fired.
    if (AppContext.networkType != NetType.NOT_NET)
    {
      StockService.GetCurrStockData(this.activity, this.activity.setcode, (String)this.activity.codeObject, this.activity.taskViewType, Type.hqgghq);
      try
      {
        // The 200 ms sleep blocks this Handler's thread between the request and the event; an
        // interruption is only printed, and the event still fires.
        Thread.sleep(200L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      this.activity.mEComView.helper.onEvent(4099, 0);
    }
  }
}
