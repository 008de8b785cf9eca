/*
 * Applies a server picked in a dialog. The clicked position indexes the server list, and the
 * fragment's label and the app-wide server are updated. The position is then saved under "Server"
 * in shared preferences, the dialog is closed, and StockService reconnects.
 */
package com.jalrovel.qh.fragment;

import android.content.DialogInterface;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.entity.ServerInfo;
import com.jalrovel.qh.service.StockService;

import java.util.List;

final class ServerSelectListener implements DialogInterface.OnClickListener {
	final HomeRightFragment fragment;
	private final List servers;

	ServerSelectListener(HomeRightFragment fragment, List list) {
		this.fragment = fragment;
		this.servers = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		ServerInfo info = (ServerInfo) servers.get(position);
		fragment.tvServer.setText(info.getName());
		AppContext.setServerInfo(info);
		// The position is saved rather than the server itself, so it points at the same server
		// only while the list keeps its order.
		fragment.sp.edit().putInt("Server", position).commit();
		try {
			dialog.dismiss();
		} catch (Exception e) {
			// ignore
		}
		// This call still runs if dismiss throws, because that exception is swallowed above.
		StockService.reConnect();
	}
}
