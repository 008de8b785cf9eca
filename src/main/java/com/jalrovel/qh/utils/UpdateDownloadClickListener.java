/*
 * Dialog button handler that closes the current dialog and then asks the UpdateManager to show its
 * download dialog.
 */
package com.jalrovel.qh.utils;

import android.content.DialogInterface;

final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;


    UpdateDownloadClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;


    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Dismissed first so the prompt is gone before the download dialog opens.
        dialog.dismiss();

        updateManager.showDownloadDialog();

    }

}
