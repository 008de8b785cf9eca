package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class SpotDismissClickListener
  implements DialogInterface.OnClickListener
{
  final SpotActivity activity;

  SpotDismissClickListener(SpotActivity paramSpotActivity)
  {
    this.activity = paramSpotActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Any button on this dialog just closes it and has no other effect.
    paramDialogInterface.dismiss();
  }
}
