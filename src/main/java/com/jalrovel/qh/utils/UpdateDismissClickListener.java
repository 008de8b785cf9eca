/*
 * Dialog button handler whose click only dismisses the dialog it is attached to.
 */
package com.jalrovel.qh.utils;

import android.content.DialogInterface;

final class UpdateDismissClickListener
        implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    UpdateDismissClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
