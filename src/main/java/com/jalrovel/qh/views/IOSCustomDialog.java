package com.jalrovel.qh.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalrovel.qh.R;

/**
 * Dialog produced by Builder. The theme constructor lets the builder apply
 * ios_dialog_style.
 */
public class IOSCustomDialog extends Dialog {

	public IOSCustomDialog(Context context) {
		super(context);
	}

	public IOSCustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Collects the message or content view, the button texts and their listeners. create() then builds
	 * the dialog from ios_customdialog.
	 */
	public static class Builder {
		private Context context;
		private String message;
		private String cancel_btnText;
		private String confirm_btnText;
		private View contentView;

		DialogInterface.OnClickListener cancel_btnClickListener, confirm_btnClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 */
		public Builder setMessage(int message) {
			// The cast requires a plain-text resource. Styled text comes back as a CharSequence that
			// is not a String, and the cast throws.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 * 
		 * @param confirm_btnText
		 * @param listener
		 */
		public Builder setPositiveButton(String confirm_btnText, DialogInterface.OnClickListener listener) {
			this.confirm_btnText = confirm_btnText;
			this.confirm_btnClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(int confirm_btnText, DialogInterface.OnClickListener listener) {
			this.confirm_btnText = (String) context.getText(confirm_btnText);
			this.confirm_btnClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 * 
		 * @param cancel_btnText
		 * @param listener
		 */
		public Builder setNegativeButton(String cancel_btnText, DialogInterface.OnClickListener listener) {
			this.cancel_btnText = cancel_btnText;
			this.cancel_btnClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int cancel_btnText, DialogInterface.OnClickListener listener) {
			this.cancel_btnText = (String) context.getText(cancel_btnText);
			this.cancel_btnClickListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public IOSCustomDialog create() {

			// A button with null text is hidden. A button with text but no listener is shown without a
			// click handler. contentView is used only when no message is set.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// instantiate the dialog with the custom Theme
			final IOSCustomDialog dialog = new IOSCustomDialog(context, R.style.ios_dialog_style);
			View layout = inflater.inflate(R.layout.ios_customdialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// set the confirm button
			if (confirm_btnText != null) {
				// set the confirm button text and OnClickListener
				((Button) layout.findViewById(R.id.confirm_btn)).setText(confirm_btnText);
				// The wrapper gets this builder and the dialog, so it can reach the listener and the
				// dialog together.
				if (confirm_btnClickListener != null) {
					((Button) layout.findViewById(R.id.confirm_btn)).setOnClickListener(new IOSDialogConfirmListener(this, dialog));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
			}
			// set the cancel button
			if (cancel_btnText != null) {
				// set the cancel button text and it's OnClickListener
				((Button) layout.findViewById(R.id.cancel_btn)).setText(cancel_btnText);
				if (cancel_btnClickListener != null) {
					((Button) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new IOSDialogCancelListener(this, dialog));
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
			}

			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
