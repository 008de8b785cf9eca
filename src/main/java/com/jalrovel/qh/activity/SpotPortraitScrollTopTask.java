/*
 * Scrolls friendlyScrollView to its top; 33 is View.FOCUS_UP, which fullScroll treats as a move to
 * the start.
 */
package com.jalrovel.qh.activity;

final class SpotPortraitScrollTopTask
  implements Runnable
{
  final SpotPortraitActivity activity;

  SpotPortraitScrollTopTask(SpotPortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.friendlyScrollView.fullScroll(33);
  }
}
