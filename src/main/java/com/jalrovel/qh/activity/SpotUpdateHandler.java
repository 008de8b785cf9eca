/*
 * Sends every message this Handler receives, whatever its content, to SpotActivity.updateSpot on
 * the thread whose Looper the Handler was bound to.
 */
package com.jalrovel.qh.activity;

import android.os.Handler;
import android.os.Message;

final class SpotUpdateHandler extends Handler
{
  final SpotActivity activity;

  SpotUpdateHandler(SpotActivity activity)
  {
    // The no-argument Handler constructor binds to the Looper of the creating thread.
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    this.activity.updateSpot();
  }
}
