/*
 * Loads or clears SpotPortraitActivity's f10view as the tab host changes page, passing the pageId
 * given at construction, the current code and the scroll view to init.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.views.AnimationTabHost;

final class SpotPortraitF10PageListener
  implements AnimationTabHost.onPageChangedListener
{
  final SpotPortraitActivity activity;
  private final int pageId;

  SpotPortraitF10PageListener(SpotPortraitActivity activity, int pageId)
  {
    this.activity = activity;
    this.pageId = pageId;
  }

  @Override
  public final void onPageChange(int index)
  {
    // Page 0 clears the content layout if it exists; pages other than 0 and 1 do nothing.
    if (index == 0)
    {
      if (this.activity.f10view.contentLayout != null)
        this.activity.f10view.contentLayout.removeAllViews();
    }
    else if (index == 1)
    {
      // The third init argument depends on setcode: an empty string for 7 and 3, and a different
      // fixed six-digit string for each of 4, 5 and 6. For any other setcode, page 1 leaves
      // f10view untouched.
      if ((this.activity.setcode == 7) || (this.activity.setcode == 3))
      {
        this.activity.f10view.init(this.pageId, this.activity.code, "", this.activity.friendlyScrollView);
      }
      else if (this.activity.setcode == 4)
      {
        this.activity.f10view.init(this.pageId, this.activity.code, "111301", this.activity.friendlyScrollView);
      }
      else if (this.activity.setcode == 5)
      {
        this.activity.f10view.init(this.pageId, this.activity.code, "116301", this.activity.friendlyScrollView);
      }
      else if (this.activity.setcode == 6)
      {
        this.activity.f10view.init(this.pageId, this.activity.code, "111222", this.activity.friendlyScrollView);
      }
    }
  }
}
