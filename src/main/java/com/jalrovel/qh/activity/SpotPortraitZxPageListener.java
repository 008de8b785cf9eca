/*
 * Reloads and redraws SpotPortraitActivity's zxview whenever the tab host switches to page 0;
 * other pages are ignored.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.views.AnimationTabHost;

final class SpotPortraitZxPageListener
  implements AnimationTabHost.onPageChangedListener
{
  final SpotPortraitActivity activity;

  SpotPortraitZxPageListener(SpotPortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPageChange(int index)
  {
    if (index == 0)
    {
      this.activity.zxview.loadData();
      // invalidate follows loadData so the next draw uses the freshly loaded data.
      this.activity.zxview.invalidate();
    }
  }
}
