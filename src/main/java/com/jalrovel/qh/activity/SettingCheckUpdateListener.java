/*
 * Reacts to the result of an update-check web load started from SettingActivity. A parsed result
 * closes the progress dialog and passes the update info to a new AppUpdateManager. A null parse
 * result or a load error closes the dialog and shows a short failure toast instead.
 */
package com.jalrovel.qh.activity;

import android.widget.Toast;

import com.jalrovel.qh.net.AbstractWebManager;
import com.jalrovel.qh.utils.AppUpdateManager;
import com.jalrovel.qh.utils.UIHelper;

import handler.CheckUpdateHandler;

/**
 * Only the parse-end and error callbacks act. The start and end callbacks do nothing.
 */
final class SettingCheckUpdateListener
  implements AbstractWebManager.OnWebLoadListener
{
  final SettingActivity activity;

  SettingCheckUpdateListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLoadEnd()
  {
  }

  @Override
  public final void onLoadError(String message)
  {
    // The dialog closes before the toast, so the user sees the message without the spinner on top.
    UIHelper.dismissDialog();
    Toast.makeText(this.activity, "获取更新信息失败", Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onLoadStart()
  {
  }

  @Override
  public final void onPaserEnd(Object result)
  {
    // The cast runs before the null check: a null result passes through the cast, but a non-null
    // object of another type throws ClassCastException.
    CheckUpdateHandler updateInfo = (CheckUpdateHandler)result;
    // Both branches below need the dialog gone, so it is dismissed once before the branch.
    UIHelper.dismissDialog();
    if (updateInfo == null)
      Toast.makeText(this.activity, "获取更新信息失败", Toast.LENGTH_SHORT).show();
    else
      new AppUpdateManager(this.activity).checkUpdate(updateInfo);
  }
}
