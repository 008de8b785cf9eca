/*
 * Handles choosing a quote server from a SettingActivity dialog. The chosen ServerInfo sets the
 * label, the AppContext server and the stored "Server" index, and then StockService reconnects.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.service.StockService;

import java.util.List;

final class SettingServerClickListener
  implements DialogInterface.OnClickListener
{
  final SettingActivity activity;
  /**
   * Raw list of ServerInfo objects in the same order as the dialog items, because onClick indexes
   * it by which.
   */
  private final List servers;

  SettingServerClickListener(SettingActivity activity, List servers)
  {
    this.activity = activity;
    this.servers = servers;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ServerInfo server = (ServerInfo)this.servers.get(which);
    this.activity.tvServer.setText(server.getName());
    AppContext.setServerInfo(server);
    this.activity.sp.edit().putInt("Server", which).commit();
    try
    {
      dialog.dismiss();
    }
    catch (Exception e)
    {
    }
    // The reconnect comes last, after AppContext holds the new server, and it still runs if
    // dismiss threw.
    StockService.reConnect();
  }
}
