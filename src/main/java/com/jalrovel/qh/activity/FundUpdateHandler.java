/*
 * Sends every message this Handler receives, whatever its what code, to FundActivity.updateFund on
 * the thread whose Looper the Handler was bound to.
 */
package com.jalrovel.qh.activity;

import android.os.Handler;
import android.os.Message;

final class FundUpdateHandler extends Handler
{
  final FundActivity activity;

  FundUpdateHandler(FundActivity activity)
  {
    // The no-argument Handler constructor binds to the Looper of the thread that creates this
    // object.
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    this.activity.updateFund();
  }
}
