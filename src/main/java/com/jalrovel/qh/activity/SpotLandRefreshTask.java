/*
 * Posts empty message 0 to SpotLandActivity's handler while holding the lock on
 * mScheduledExecutorService, so the refresh runs on the handler's thread.
 */
package com.jalrovel.qh.activity;

final class SpotLandRefreshTask
  implements Runnable
{
  final SpotLandActivity activity;

  SpotLandRefreshTask(SpotLandActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    synchronized (this.activity.mScheduledExecutorService)
    {
      this.activity.handler.sendEmptyMessage(0);
    }
  }
}
