package com.jalrovel.qh.activity;

import android.content.DialogInterface;

import com.jalrovel.qh.AppContext;

final class SettingDisplayClickListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;

  SettingDisplayClickListener(SettingActivity paramSettingActivity)
  {
    this.activity = paramSettingActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The index must be valid in displays. It serves as both the shown label and the display mode.
    this.activity.tvDisplay.setText(this.activity.displays[paramInt]);
    AppContext.colorScheme = paramInt;
    this.activity.sp.edit().putInt("Display", paramInt).commit();
    try
    {
      // A failed dismiss is ignored, since the choice is already saved.
      paramDialogInterface.dismiss();
    }
    catch (Exception localException)
    {
    }
  }
}
