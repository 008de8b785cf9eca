/*
 * Switches SpotPortraitActivity's chart between pad modes as its tabs change and keeps mCurPad in
 * step. Tab 0 shows the chart without btn_macd. Tabs 1 to 3 show both the chart and btn_macd and
 * move to pad 2. Tab 3 opens the popup menu instead of choosing a mode itself.
 */
package com.jalrovel.qh.activity;

import android.view.View;

import com.jalrovel.qh.views.AnimationTab;

final class SpotPortraitTabChangeListener
  implements AnimationTab.OnTabChangeListener
{
  final SpotPortraitActivity activity;

  SpotPortraitTabChangeListener(SpotPortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void tabChange(int index, View view)
  {
    // Tab 0 hides btn_macd. It switches back to pad 1 only if a pad above 0 was active.
    if (index == 0)
    {
      this.activity.btn_macd.setVisibility(View.GONE);
      this.activity.mEComView.setVisibility(View.VISIBLE);
      if (this.activity.mCurPad > 0)
        this.activity.mEComView.setPadMode(1, 0);
      this.activity.mCurPad = 0;
      return;
    }
    // For every nonzero index, mCurPad becomes 2 and setCurPad(2) is called, but only when mCurPad
    // was not already 2. Indexes above 3 stop after this step.
    if (this.activity.mCurPad != 2)
    {
      this.activity.mCurPad = 2;
      this.activity.mEComView.setCurPad(2);
    }
    if (index == 1)
    {
      this.activity.btn_macd.setVisibility(View.VISIBLE);
      this.activity.mEComView.setVisibility(View.VISIBLE);
      // Example for tab 1: with another pad showing, setPadMode(2, 4) runs; with pad 2 showing,
      // dispatchCommand(6025, 4, 0) is sent.
      if (this.activity.mEComView.getPad() != 2)
        this.activity.mEComView.setPadMode(2, 4);
      else
        this.activity.mEComView.dispatchCommand(6025, 4, 0);
    }
    else if (index == 2)
    {
      this.activity.btn_macd.setVisibility(View.VISIBLE);
      this.activity.mEComView.setVisibility(View.VISIBLE);
      if (this.activity.mEComView.getPad() != 2)
        this.activity.mEComView.setPadMode(2, 5);
      else
        this.activity.mEComView.dispatchCommand(6025, 5, 0);
    }
    else if (index == 3)
    {
      this.activity.btn_macd.setVisibility(View.VISIBLE);
      this.activity.mEComView.setVisibility(View.VISIBLE);
      // Tab 3 sends no pad command itself; it opens showPopupTimeMenu anchored on the tapped tab
      // view.
      this.activity.showPopupTimeMenu(view);
    }
  }
}
