/*
 * Counts a MagicTextView's number up toward mGalValue by re-posting message 1 every 50 ms until
 * the target is passed.
 */
package com.jalrovel.qh.views;

import android.os.Handler;
import android.os.Message;

final class MagicTextUpdateHandler extends Handler {
	final MagicTextView magicTextView;
	MagicTextUpdateHandler(MagicTextView magicTextView) {
		this.magicTextView = magicTextView;
	}
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1 :
			// For example, with mCurValue 0, mRate 10, rate 1 and mGalValue 25, it shows 0, 10,
			// 20, then 30 is not below 25, so 25 is shown and posting stops.
			if (magicTextView.mCurValue * magicTextView.rate < magicTextView.mGalValue) {
				magicTextView.setText(magicTextView.fnum.format(magicTextView.mCurValue));
				magicTextView.mCurValue += magicTextView.mRate * magicTextView.rate;
				this.magicTextView.mHandler.sendEmptyMessageDelayed(1, 50);
			} else {
				magicTextView.setText(magicTextView.fnum.format(magicTextView.mGalValue));
			}
			break;
		}
	}
}
