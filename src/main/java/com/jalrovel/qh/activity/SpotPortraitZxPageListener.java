package com.jalrovel.qh.activity;

import com.jalrovel.qh.views.AnimationTabHost;

final class SpotPortraitZxPageListener
  implements AnimationTabHost.onPageChangedListener
{
  final SpotPortraitActivity activity;

  SpotPortraitZxPageListener(SpotPortraitActivity paramSpotPortraitActivity)
  {
    this.activity = paramSpotPortraitActivity;
  }

  @Override
  public final void onPageChange(int paramInt)
  {
    // Only page 0 refreshes and redraws. Other page indexes are ignored.
    if (paramInt == 0)
    {
      this.activity.zxview.loadData();
      this.activity.zxview.invalidate();
    }
  }
}
