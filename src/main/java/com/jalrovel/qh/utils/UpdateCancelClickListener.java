/*
 * Dialog button handler that closes the dialog and then sets cancelUpdate on the UpdateManager it
 * was built with.
 */
package com.jalrovel.qh.utils;

import android.content.DialogInterface;

final class UpdateCancelClickListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    UpdateCancelClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updateManager.cancelUpdate = true;
    }


}
