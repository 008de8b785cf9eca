package com.jalrovel.qh.activity;

import android.view.View;

import com.jalrovel.qh.config.ConfigManager;

final class SpotLandTipsClickListener
  implements View.OnClickListener
{
  final SpotLandActivity activity;

  SpotLandTipsClickListener(SpotLandActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // The tip is hidden and its stored flag is turned off.
    this.activity.tipsImageView.setVisibility(View.GONE);
    ConfigManager.getInstance().disableFlag("sport_land_tips");
  }
}
