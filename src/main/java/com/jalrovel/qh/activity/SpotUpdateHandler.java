package com.jalrovel.qh.activity;

import android.os.Handler;
import android.os.Message;

final class SpotUpdateHandler extends Handler
{
  final SpotActivity activity;

  SpotUpdateHandler(SpotActivity paramSpotActivity)
  {
    super();
    this.activity = paramSpotActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // Every message triggers one list refresh. Its what and contents are ignored.
    this.activity.updateSpot();
  }
}
