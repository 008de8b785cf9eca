/*
 * Holds the current value, target and step for a count-up animation that MagicTextUpdateHandler
 * advances; setValue resets it and restarts it.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从0滚动增长到目标值的TextView，由MagicTextUpdateHandler每50毫秒走一步
 */
public class MagicTextView extends TextView {

	/** 每步增加mRate*rate，约20步走完 */
	double mCurValue;
	double mGalValue;
	double mRate;
	int rate = 1;
	DecimalFormat fnum = new DecimalFormat("0.00");
	MagicTextUpdateHandler mHandler = new MagicTextUpdateHandler(this);

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 从0开始滚动显示到value
	 */
	public void setValue(double value) {
		// Drops a pending step from an earlier call so two runs don't interleave.
		mHandler.removeMessages(1);
		mCurValue = 0;
		mGalValue = value;
		mRate = value / 20;
		// A zero or negative target would give a step of zero or less, so the step becomes 1; a
		// value of 100 gives a step of 5.
		if (mRate <= 0) {
			mRate = 1;
		}
		mHandler.sendEmptyMessage(1);
	}
}
