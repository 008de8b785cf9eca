/*
 * Wraps an EditText and a clear ImageButton inflated from one layout. It copies hint, colours,
 * text size, input type and IME options from the android-namespace XML attributes onto the inner
 * field. The constructor wires the inner views' listeners before reading the attributes. getText
 * and setText read and write the inner field's text, and both turn a missing value into an empty
 * string.
 */
package com.jalrovel.qh.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.jalrovel.qh.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClearEditView extends FrameLayout {

	EditText editText;
	ImageButton clearButton;
	/**
	 * Filled by setOnFocusChangeListener instead of being registered on this frame.
	 */
	OnFocusChangeListener focusListener;

	public ClearEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.lay_clear_editview, this);
		editText = (EditText) view.findViewById(R.id.et);
		clearButton = (ImageButton) view.findViewById(R.id.imgbt);

		setListener();
		setAttrs(context, attrs);
	}

	/**
	 * Keeps every digit and dot in order and parses the result, dropping the unit: "16sp" gives
	 * 16, and "16.5dip" gives 16.5, later applied as sp. Null or empty text, text with no digits
	 * such as "sp" (Float.valueOf("") throws), and text that cannot be parsed such as "1.2.3" all
	 * yield 12.
	 */
	private float getNum(String text) {
		float defaultSize = 12.0F;
		if (TextUtils.isEmpty(text)) {
			return defaultSize;
		}
		Pattern pattern = Pattern.compile("[0-9.]");
		Matcher matcher = pattern.matcher(text);
		StringBuffer buffer = new StringBuffer();
		while (matcher.find()) {
			if (!"".equals(matcher.group())) {
				buffer.append(matcher.group());
			}
		}
		try {
			float size = Float.valueOf(buffer.toString());
			return size;
		}catch (NumberFormatException e) {
			return defaultSize;
		}
	}

	private void setAttrs(Context context, AttributeSet attrs) {
		// Only string resource references count; a literal hint has no resource id, so the field's
		// hint ends up empty.
		int id = attrs
				.getAttributeResourceValue(
						"http://schemas.android.com/apk/res/android", "hint",
						0);
		String hint = "";
		if (id > 0) {
			hint = context.getResources().getString(id);
		}

		int textColorHint = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/android", "textColorHint",
				0);
		// Only colour resource references are applied; a literal colour leaves the field's
		// existing colour.
		if (textColorHint > 0) {
			editText.setHintTextColor(getResources().getColor(textColorHint));
		}

		int textColor = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/android", "textColor",
				0);
		if (textColor > 0) {
			editText.setTextColor(getResources().getColor(textColor));
		}

		String textSize = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "textSize");

		editText.setHint(hint);
		int textSizeId = attrs.getAttributeResourceValue(
				"http://schemas.android.com/apk/res/android", "textSize", 0);
		// A dimension resource is applied in pixels as resolved; otherwise getNum parses the raw
		// attribute text and the result is treated as sp.
		if (textSizeId > 0) {
			editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(textSizeId));
		} else {
			editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, getNum(textSize));
		}

		// When inputType is absent, the inner field keeps its own. When imeOptions is absent, 0 is
		// still passed to setImeOptions.
		int inputType = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "inputType",
				editText.getInputType());
		editText.setInputType(inputType);

		int imeOptions = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "imeOptions", 0);
		editText.setImeOptions(imeOptions);
	}

	private void setListener() {
		editText.setOnFocusChangeListener(new ClearEditFocusListener(this));
		editText.addTextChangedListener(new ClearEditTextWatcher(this));
		clearButton.setOnClickListener(new ClearEditClickListener(this));
	}

	public String getText() {
		String input = "";
		if (editText != null) {
			input = editText.getText().toString();
		}
		return input;
	}
	
	/**
	 * Only stores the listener; super is not called, so this frame itself gets no focus listener.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		this.focusListener = onFocusChangeListener;
	}

	public void setText(String text) {
		if (editText != null) {
			if (TextUtils.isEmpty(text)) {
				editText.setText("");
			}else {
				editText.setText(text);
			}
		}
	}
}
