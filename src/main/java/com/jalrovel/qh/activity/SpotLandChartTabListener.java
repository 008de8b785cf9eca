/*
 * Maps tab selections on SpotLandActivity's chart tab bar to display changes on mEComView and
 * keeps curPad in step. Tab 0 returns to pad 1, and tabs 1 to 7 move to pad 2, each with its own
 * argument.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.views.TabPageIndicator;

final class SpotLandChartTabListener
  implements TabPageIndicator.OnTabChangeListener
{
  final SpotLandActivity activity;

  SpotLandChartTabListener(SpotLandActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void tabChange(TabPageIndicator.TabView tabView)
  {
    // For tab 0, setPadMode(1, 0) runs only when curPad was 2, and curPad is then set to 1.
    // Indexes above 7 change curPad and nothing else.
    int i = tabView.getIndex();
    if (i == 0)
    {
      if (this.activity.curPad == 2)
        this.activity.mEComView.setPadMode(1, 0);
      this.activity.curPad = 1;
    }
    else
    {
      // curPad moves from 1 to 2 before the tab's own branch; any other curPad value is left as it
      // is.
      if (this.activity.curPad == 1)
        this.activity.curPad = 2;
      if (i == 1)
      {
        // Each branch uses setPadMode to switch to pad 2 when the view shows another pad, and
        // otherwise sends command 6025 with the tab's argument. Example for tab 1: pad 1 showing
        // gives setPadMode(2, 4), and pad 2 showing gives dispatchCommand(6025, 4, 0).
        if (this.activity.mEComView.getPad() != 2)
          this.activity.mEComView.setPadMode(2, 4);
        else
          this.activity.mEComView.dispatchCommand(6025, 4, 0);
      }
      else if (i == 2)
      {
        if (this.activity.mEComView.getPad() != 2)
          this.activity.mEComView.setPadMode(2, 5);
        else
          this.activity.mEComView.dispatchCommand(6025, 5, 0);
      }
      else if (i == 3)
      {
        // Tab 3 passes 8 to setPadMode but 0 to the command, whereas the other tabs pass the same
        // number on both paths.
        if (this.activity.mEComView.getPad() != 2)
          this.activity.mEComView.setPadMode(2, 8);
        else
          this.activity.mEComView.dispatchCommand(6025, 0, 0);
      }
      else if (i == 4)
      {
        if (this.activity.mEComView.getPad() != 2)
          this.activity.mEComView.setPadMode(2, 1);
        else
          this.activity.mEComView.dispatchCommand(6025, 1, 0);
      }
      else if (i == 5)
      {
        if (this.activity.mEComView.getPad() != 2)
          this.activity.mEComView.setPadMode(2, 2);
        else
          this.activity.mEComView.dispatchCommand(6025, 2, 0);
      }
      else if (i == 6)
      {
        if (this.activity.mEComView.getPad() != 2)
          this.activity.mEComView.setPadMode(2, 3);
        else
          this.activity.mEComView.dispatchCommand(6025, 3, 0);
      }
      else if (i == 7)
      {
        if (this.activity.mEComView.getPad() != 2)
          this.activity.mEComView.setPadMode(2, 7);
        else
          this.activity.mEComView.dispatchCommand(6025, 7, 0);
      }
    }
  }
}
