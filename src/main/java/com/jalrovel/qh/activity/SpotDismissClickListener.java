/*
 * Dialog button listener that only dismisses its dialog; the SpotActivity reference it keeps is
 * not used by onClick.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

final class SpotDismissClickListener
  implements DialogInterface.OnClickListener
{
  final SpotActivity activity;

  SpotDismissClickListener(SpotActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
