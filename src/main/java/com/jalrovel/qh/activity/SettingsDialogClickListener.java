/*
 * Opens a system settings screen from the dialog, then finishes the start activity whichever
 * button was pressed.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
	
	
	final StartActivity activity;
	
	SettingsDialogClickListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Above API level 13 the general settings screen opens; on 13 and below, the wireless
		// settings screen opens.
		if (android.os.Build.VERSION.SDK_INT > 13) {  
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));  
        } else {  
        	activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));  
        }  
		activity.finish();
	}

}
