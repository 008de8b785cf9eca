/*
 * Applies the item chosen from SpotPortraitActivity's popup menu to mEComView. Each menu id
 * selects pad 2 with its own argument. setPadMode is used when another pad is showing, and command
 * 6025 is sent when pad 2 already is.
 */
package com.jalrovel.qh.activity;

import android.view.MenuItem;

import com.jalrovel.qh.R;
import com.jalrovel.qh.views.pmc.PopupMenuCompat;

final class SpotPortraitMenuItemClickListener
  implements PopupMenuCompat.OnMenuItemClickListener
{
  final SpotPortraitActivity activity;

  SpotPortraitMenuItemClickListener(SpotPortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    switch (item.getItemId())
    {
    case R.id.menu_1:
      // The arguments match the chart tab listener of the landscape screen: menu_1 uses 7, and
      // menu_15, menu_30 and menu_60 use 1, 2 and 3.
      if (this.activity.mEComView.getPad() != 2)
        this.activity.mEComView.setPadMode(2, 7);
      else
        this.activity.mEComView.dispatchCommand(6025, 7, 0);
      break;
    case R.id.menu_5:
      // menu_5 passes 8 to setPadMode but 0 to command 6025.
      if (this.activity.mEComView.getPad() != 2)
        this.activity.mEComView.setPadMode(2, 8);
      else
        this.activity.mEComView.dispatchCommand(6025, 0, 0);
      break;
    case R.id.menu_15:
      if (this.activity.mEComView.getPad() != 2)
        this.activity.mEComView.setPadMode(2, 1);
      else
        this.activity.mEComView.dispatchCommand(6025, 1, 0);
      break;
    case R.id.menu_30:
      if (this.activity.mEComView.getPad() != 2)
        this.activity.mEComView.setPadMode(2, 2);
      else
        this.activity.mEComView.dispatchCommand(6025, 2, 0);
      break;
    case R.id.menu_60:
      if (this.activity.mEComView.getPad() != 2)
        this.activity.mEComView.setPadMode(2, 3);
      else
        this.activity.mEComView.dispatchCommand(6025, 3, 0);
      break;
    default:
      break;
    }
    // false is returned for every item, handled or not, and an unknown id changes nothing.
    return false;
  }
}
