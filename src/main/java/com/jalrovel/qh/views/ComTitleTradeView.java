/*
 * Title bar inflated from com_title_trade, with a left button and three right buttons. Unless
 * comLeftAction is set to false in XML, the left button starts with a ComTitleTradeBackListener,
 * which setOnLeftListener replaces. The other buttons get listeners only through their setters.
 * removeTradeBtn removes the com_right_l button from this view.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;

/**
 * 自定义Title栏属性
 * 
 */

public class ComTitleTradeView extends LinearLayout {

	private String comTitle;
	private boolean comLeftVisable;
	private boolean comRightVisable;
	private boolean comLeftAction;
	private Context context;
	private Button leftBtn;
	private Button rightBtn;
	private Button rightSBtn;
	private Button rightLBtn;

	public ComTitleTradeView(Context context) {
		this(context, null);
	}

	public ComTitleTradeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComTitle);
		comLeftAction = a.getBoolean(R.styleable.ComTitle_comLeftAction, true);
		comTitle = a.getString(R.styleable.ComTitle_comTitle);
		a.recycle();
		inflate(context, R.layout.com_title_trade, this);
		leftBtn = (Button) findViewById(R.id.com_left);
		rightBtn = (Button) findViewById(R.id.com_right);
		rightSBtn = (Button) findViewById(R.id.com_right_s);
		rightLBtn = (Button) findViewById(R.id.com_right_l);

		// The attribute defaults to true, so the back listener is attached even when the attribute
		// is left out of the XML.
		if (comLeftAction)
			leftBtn.setOnClickListener(new ComTitleTradeBackListener(this, context));
	}

	public Button getRightButton() {
		return rightBtn;
	}

	public void removeTradeBtn() {
		removeView(rightLBtn);
	}

	public void setOnLeftListener(OnClickListener onClickListener) {
		leftBtn.setOnClickListener(onClickListener);
	}

	public void setOnRightLListener(OnClickListener onClickListener) {
		rightLBtn.setOnClickListener(onClickListener);
	}

	public void setOnRightListener(OnClickListener onClickListener) {
		rightBtn.setOnClickListener(onClickListener);
	}

	public void setOnRightSListener(OnClickListener onClickListener) {
		rightSBtn.setOnClickListener(onClickListener);
	}
}
