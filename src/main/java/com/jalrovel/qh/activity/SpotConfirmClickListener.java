/*
 * Dialog button listener that calls SpotActivity.exitApp on every press, ignoring which button was
 * pressed and leaving the dialog itself alone.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class SpotConfirmClickListener
  implements DialogInterface.OnClickListener
{
  final SpotActivity activity;

  SpotConfirmClickListener(SpotActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.exitApp();
  }
}
