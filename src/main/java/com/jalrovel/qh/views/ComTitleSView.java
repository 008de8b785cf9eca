/*
 * Title bar inflated from com_title_s, with a left button and two right buttons; callers attach
 * click listeners through the setters. The constructor reads the comLeftAction and comTitle
 * attributes and recycles the array before inflating, but it attaches no click listener to any
 * button.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;

public class ComTitleSView extends LinearLayout {

	private Context context;
	private Button leftBtn;
	private Button rightBtn;
	private Button rightSBtn;

	private String comTitle;
	private boolean comRightVisable;
	private boolean comLeftVisable;
	private boolean comLeftAction;

	public ComTitleSView(Context context) {
		this(context, null);
	}

	public ComTitleSView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The array is recycled before inflation.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ComTitle);
		comLeftAction = a.getBoolean(R.styleable.ComTitle_comLeftAction, true);
		comTitle = a.getString(R.styleable.ComTitle_comTitle);
		a.recycle();
		inflate(context, R.layout.com_title_s, this);
		leftBtn = (Button) findViewById(R.id.com_left);
		rightBtn = (Button) findViewById(R.id.com_right);
		rightSBtn = (Button) findViewById(R.id.com_right_s);
	}

	public Button getRightButton() {
		return rightBtn;
	}

	public void setOnLeftListener(OnClickListener onClickListener) {
		leftBtn.setOnClickListener(onClickListener);
	}

	/**
	 * Sets the listener on the same button as setOnRightSListener, so whichever of the two is
	 * called last wins.
	 */
	public void setOnRightLListener(OnClickListener onClickListener) {
		rightSBtn.setOnClickListener(onClickListener);
	}

	public void setOnRightListener(OnClickListener onClickListener) {
		rightBtn.setOnClickListener(onClickListener);
	}

	public void setOnRightSListener(OnClickListener onClickListener) {
		rightSBtn.setOnClickListener(onClickListener);
	}
}
