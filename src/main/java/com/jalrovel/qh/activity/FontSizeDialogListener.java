/*
 * Handles a pick in the font-size dialog. Choices 0, 1 and 2 set the shared font index and the
 * owner activity's web text size. The raw choice is then saved under "FontSize", and the
 * activity's onRestart is called so the new size takes effect before the dialog closes.
 */
package com.jalrovel.qh.activity;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.jalrovel.qh.AppContext;

final class FontSizeDialogListener implements DialogInterface.OnClickListener {
	final MsgDetailFontSizeClickListener owner;
	
	FontSizeDialogListener(MsgDetailFontSizeClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			AppContext.fontSizeIndex = 0;
			owner.activity.ts = WebSettings.TextSize.SMALLER;
			break;
		case 1:
			AppContext.fontSizeIndex = 1;
			owner.activity.ts = WebSettings.TextSize.NORMAL;
			break;
		case 2:
			AppContext.fontSizeIndex = 2;
			owner.activity.ts = WebSettings.TextSize.LARGER;
			break;
		default:
			break;
		}
		// The value of which is stored even when it is outside 0 to 2 and no size was set above.
		AppContext.preferences.edit().putInt("FontSize", which).commit();
		owner.activity.onRestart();
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
