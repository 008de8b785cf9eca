/*
 * Builds its whole layout in code: a scrolling text area over a full-width confirm button. The
 * button is wired to a RegAgreementClickListener that holds this dialog and the caller's listener.
 */
package com.jalrovel.qh.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrovel.qh.R;

/**
 * 注册协议对话框：显示给定的协议文字，点“确定”时调用 OnClickListener。
 */
public class RegAgreementDialog extends Dialog {

	/** 点“确定”时调用 */
	public interface OnClickListener {
		void onClick();
	}

	public RegAgreementDialog(Context context, CharSequence agreement, OnClickListener listener) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(context);
		TextView text = new TextView(context);
		text.setText(agreement);
		scroll.addView(text);
		// Zero height with weight 1 gives the text only the space left above the button, so long
		// agreements scroll and the button stays on screen.
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
		Button ok = new Button(context);
		ok.setText(R.string.dialog_button_confirm);
		ok.setOnClickListener(new RegAgreementClickListener(this, listener));
		root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}
}
