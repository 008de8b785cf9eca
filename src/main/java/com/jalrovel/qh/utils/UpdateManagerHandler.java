/*
 * A Handler bound to the looper of whichever thread constructs UpdateManager, normally the UI
 * thread. Message 1 copies the manager's progress into its bar, and message 2 calls installApk.
 */
package com.jalrovel.qh.utils;

import android.os.Handler;
import android.os.Message;

final class UpdateManagerHandler extends Handler {
    final UpdateManager updateManager;

    UpdateManagerHandler(UpdateManager manager) {
        updateManager = manager;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                updateManager.mProgress.setProgress(updateManager.progress);
                break;
            case 2:
                updateManager.installApk();
                break;
        }
    }
}
