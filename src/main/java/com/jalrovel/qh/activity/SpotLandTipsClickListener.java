package com.jalrovel.qh.activity;

import android.view.View;

import com.jalrovel.qh.config.ConfigManager;

final class SpotLandTipsClickListener
  implements View.OnClickListener
{
  final SpotLandActivity activity;

  SpotLandTipsClickListener(SpotLandActivity paramSpotLandActivity)
  {
    this.activity = paramSpotLandActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Visibility 8 is View.GONE. The tip is hidden and its stored flag is turned off.
    this.activity.tipsImageView.setVisibility(8);
    ConfigManager.getInstance().disableFlag("sport_land_tips");
  }
}
