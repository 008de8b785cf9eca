/*
 * Turns tab selections on SpotLandActivity's indicator bar into command 6046 on mEComView, and
 * each tab sends its own pair of arguments.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.views.TabPageIndicator;

final class SpotLandIndicatorTabListener
  implements TabPageIndicator.OnTabChangeListener
{
  final SpotLandActivity activity;

  SpotLandIndicatorTabListener(SpotLandActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void tabChange(TabPageIndicator.TabView tabView)
  {
    int i = tabView.getIndex();
    // Every indicator tab first switches to pad 2 with setPadMode(2, 0) when another pad is
    // showing and records curPad as 2, so the command follows that switch.
    if (this.activity.mEComView.getPad() != 2)
    {
      this.activity.curPad = 2;
      this.activity.mEComView.setPadMode(2, 0);
    }
    // Example: tab 2 sends dispatchCommand(6046, 14, 14). Indexes above 6 send no command, though
    // the pad switch above has already happened.
    if (i == 0)
      this.activity.mEComView.dispatchCommand(6046, 19, 0);
    else if (i == 1)
      this.activity.mEComView.dispatchCommand(6046, 0, 1);
    else if (i == 2)
      this.activity.mEComView.dispatchCommand(6046, 14, 14);
    else if (i == 3)
      this.activity.mEComView.dispatchCommand(6046, 11, 11);
    else if (i == 4)
      this.activity.mEComView.dispatchCommand(6046, 15, 15);
    else if (i == 5)
      this.activity.mEComView.dispatchCommand(6046, 18, 0);
    else if (i == 6)
      this.activity.mEComView.dispatchCommand(6046, 16, 0);
  }
}
