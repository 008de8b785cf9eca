/*
 * Applies the display choice picked in a SettingActivity dialog: the chosen index becomes the
 * label text, the global AppContext.colorScheme and the stored "Display" preference.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

import com.jalrovel.qh.AppContext;

final class SettingDisplayClickListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;

  SettingDisplayClickListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // which indexes displays directly, so the dialog items must be listed in the same order as
    // that array.
    this.activity.tvDisplay.setText(this.activity.displays[which]);
    AppContext.colorScheme = which;
    this.activity.sp.edit().putInt("Display", which).commit();
    // Any failure while dismissing is swallowed, after the choice has already been saved.
    try
    {
      dialog.dismiss();
    }
    catch (Exception e)
    {
    }
  }
}
