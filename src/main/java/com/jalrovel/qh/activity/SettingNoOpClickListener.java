/*
 * Dialog button listener for SettingActivity whose onClick does nothing; the activity reference it
 * stores is not read in this class.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class SettingNoOpClickListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;

  SettingNoOpClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
