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
    // The tip is hidden and its stored flag is turned off.
    this.activity.tipsImageView.setVisibility(View.GONE);
    ConfigManager.getInstance().disableFlag("sport_land_tips");
  }
}
