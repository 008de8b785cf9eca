/*
 * Title bar inflated from com_title, with a left button, a right button and a centre title text,
 * set up from the ComTitle XML attributes and later through setters. The constructor reads every
 * attribute and recycles the array before it touches any view. It then applies only the values
 * that were given: true visibility flags, non-empty texts, and drawables other than the -1
 * sentinel. Each string setter has an int overload that first resolves a string resource through
 * the stored context.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrovel.qh.R;

/**
 * 自定义Title栏属性
 * 
 */

public class ComTitleView extends LinearLayout {

	private Context context;
	private Button leftBtn;
	private Button rightBtn;
	private TextView comTitleTv;

	private String comRightTitle;
	private String comLeftTitle;
	private String comTitle;
	private int leftDrawableId;
	private int rightDrawableId;
	private boolean comRightVisable;
	private boolean comLeftVisable;
	private boolean comLeftAction;

	public ComTitleView(Context context) {
		this(context, null);
	}

	public ComTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComTitle);
		// All three flags default to false here, so with no attributes the buttons keep the
		// layout's visibility and no back listener is attached.
		comRightVisable = a.getBoolean(R.styleable.ComTitle_comRightVisable, false);
		comLeftVisable = a.getBoolean(R.styleable.ComTitle_comLeftVisable, false);
		comLeftAction = a.getBoolean(R.styleable.ComTitle_comLeftAction, false);
		// -1 marks an absent drawable, and the checks below then skip setting a background.
		rightDrawableId = a.getResourceId(R.styleable.ComTitle_comRightDrawable, -1);
		leftDrawableId = a.getResourceId(R.styleable.ComTitle_comLeftDrawable, -1);
		comTitle = a.getString(R.styleable.ComTitle_comTitle);
		comRightTitle = a.getString(R.styleable.ComTitle_comRightTitle);
		comLeftTitle = a.getString(R.styleable.ComTitle_comLeftTitle);
		a.recycle();
		inflate(context, R.layout.com_title, this);
		leftBtn = (Button) findViewById(R.id.com_left);
		rightBtn = (Button) findViewById(R.id.com_right);
		comTitleTv = (TextView) findViewById(R.id.com_title);
		// Visibility is only ever raised to VISIBLE here; a false flag does not hide a button.
		if (comLeftVisable)
			leftBtn.setVisibility(View.VISIBLE);
		if (comRightVisable)
			rightBtn.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(comTitle))
			comTitleTv.setText(comTitle);
		if (!TextUtils.isEmpty(comRightTitle))
			rightBtn.setText(comRightTitle);
		if (!TextUtils.isEmpty(comLeftTitle))
			leftBtn.setText(comLeftTitle);
		if (-1 != leftDrawableId)
			leftBtn.setBackgroundResource(leftDrawableId);
		if (-1 != rightDrawableId)
			rightBtn.setBackgroundResource(rightDrawableId);

		// Attached only when comLeftAction is true; setOnLeftListener replaces it.
		if (comLeftAction)
			leftBtn.setOnClickListener(new ComTitleBackListener(this, context));
	}

	public TextView getTitleTextView() {
		return comTitleTv;
	}

	public void setComTitle(int id) {
		setComTitle(context.getString(id));
	}

	public void setComTitle(String str) {
		comTitleTv.setText(str);
	}

	public void setLeftText(int id) {
		setLeftText(context.getString(id));
	}

	public void setLeftText(String str) {
		leftBtn.setText(str);
	}

	/**
	 * Takes a View visibility constant such as View.GONE.
	 */
	public void setLeftVisable(int visible) {
		leftBtn.setVisibility(visible);
	}

	public void setOnLeftImage(int id) {
		leftBtn.setBackgroundResource(id);
	}

	public void setOnLeftListener(OnClickListener onClickListener) {
		leftBtn.setOnClickListener(onClickListener);
	}

	public void setOnRightImage(int id) {
		rightBtn.setBackgroundResource(id);
	}

	public void setOnRightListener(OnClickListener onClickListener) {
		rightBtn.setOnClickListener(onClickListener);
	}

	public void setRightText(int id) {
		setRightText(context.getString(id));
	}

	public void setRightText(String str) {
		rightBtn.setText(str);
	}
	
	/**
	 * The size is read as sp, the unit that the one-argument setTextSize uses.
	 */
	public void setRightTextSize(float size) {
		rightBtn.setTextSize(size);
	}

	public void setRightVisable(int visible) {
		rightBtn.setVisibility(visible);
	}
}
