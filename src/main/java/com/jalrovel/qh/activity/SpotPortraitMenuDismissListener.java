/*
 * Popup-menu dismiss listener for SpotPortraitActivity whose onDismiss does nothing, so closing
 * the menu changes no state.
 */
package com.jalrovel.qh.activity;

import com.jalrovel.qh.views.pmc.PopupMenuCompat;

final class SpotPortraitMenuDismissListener
  implements PopupMenuCompat.OnDismissListener
{
  final SpotPortraitActivity activity;

  SpotPortraitMenuDismissListener(SpotPortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(PopupMenuCompat menu)
  {
  }
}
