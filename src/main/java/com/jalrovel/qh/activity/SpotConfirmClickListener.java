package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class SpotConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final SpotActivity activity;

  SpotConfirmClickListener(SpotActivity paramSpotActivity)
  {
    this.activity = paramSpotActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Hands the confirm click to the activity. The button index is ignored.
    this.activity.exitApp();
  }
}
