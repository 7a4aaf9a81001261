/*
 * Builds an AlertDialog from a custom inflated layout with a title, up to three HTML messages, an
 * attention note and confirm and cancel buttons. Builder setters only store strings and listeners
 * in fields, and create2 reads them all at once, so setters must run before create2 or show. Two
 * anchor labels scroll the ScrollView past the first message, or past the first two, using their
 * measured heights. Each button runs its listener, if one is set, and then dismisses the dialog.
 */
package com.lordavia.userdatacollection.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordavia.userdatacollection.core.R;

public class ComplianceDialog {
	public static class Builder {
		private Context context;
		private AlertDialog.Builder builder;
		private String confirmText;
		private String cancelText;
		private String title;
		private String message1, message2, message3, attentionText;
		private String anchor1Text, anchor2Text;
		private DialogInterface.OnClickListener confirmListener;
		private DialogInterface.OnClickListener cancelListener;

		public Builder(Context context) {
			this.context = context;
			this.builder = new AlertDialog.Builder(context);
		}


		/**
		 * Each view is filled from a stored field; a null field leaves that view as the layout
		 * defines it, except the attention view, which falls back to a string resource.
		 */
		public AlertDialog create2() {
			View view = View.inflate(context, R.layout.udc_compliance_dlg, null);
			final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);

			final TextView message1View = (TextView) view.findViewById(R.id.message1);
			if (message1 != null) {
				message1View.setVisibility(View.VISIBLE);
				// Html.fromHtml together with LinkMovementMethod makes the links in the message
				// text clickable.
				message1View.setText(Html.fromHtml(message1));
				message1View.setMovementMethod(LinkMovementMethod.getInstance());
			}

			//	点最上方回顶部
			view.findViewById(R.id.topPanel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					scrollView.smoothScrollTo(0, 0);
				}
			});
			if (title != null) {
				((TextView) view.findViewById(R.id.alertTitle)).setText(title);
			}
			final TextView message2View = (TextView) view.findViewById(R.id.message2);
			if (message2 != null) {
				message2View.setVisibility(View.VISIBLE);
				message2View.setText(Html.fromHtml(message2));
				message2View.setMovementMethod(LinkMovementMethod.getInstance());
			}
			if (message3 != null) {
				TextView message3View = (TextView) view.findViewById(R.id.message3);
				message3View.setVisibility(View.VISIBLE);
				message3View.setText(Html.fromHtml(message3));
				message3View.setMovementMethod(LinkMovementMethod.getInstance());
			}

			if (anchor1Text != null) {
				final TextView anchor1 = (TextView) view.findViewById(R.id.anchor1);
				anchor1.setText(anchor1Text);
				anchor1.setVisibility(View.VISIBLE);
				anchor1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The height is read at click time, after layout, so the target is the
						// first message's current height; for example, a 300 px first message
						// scrolls to y=300.
						int separatorTop = message1View.getMeasuredHeight();
						scrollView.smoothScrollTo(0, separatorTop);
					}
				});
			}

			if (anchor2Text != null) {
				final TextView anchor2 = (TextView) view.findViewById(R.id.anchor2);
				anchor2.setText(anchor2Text);
				anchor2.setVisibility(View.VISIBLE);
				anchor2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The two heights are summed to skip both messages; for example, 300 + 200
						// scrolls to y=500.
						int separatorTop = message1View.getMeasuredHeight() + message2View.getMeasuredHeight();
						scrollView.smoothScrollTo(0, separatorTop);
					}
				});
			}

			TextView attentionView = (TextView) view.findViewById(R.id.attention);
			if (attentionText != null) {
				attentionView.setText(Html.fromHtml(attentionText));
				attentionView.setMovementMethod(LinkMovementMethod.getInstance());
			}else{
				attentionView.setText(Html.fromHtml(context.getString(R.string.udc_note_attention)));
				attentionView.setMovementMethod(LinkMovementMethod.getInstance());
			}

			// The dialog is created before the button listeners are attached so that they can
			// capture it and pass it to the callbacks.
			final AlertDialog dialog = builder.setView(view).create();

			Button ok = (Button) view.findViewById(R.id.btn_confirm);
			if (confirmText != null) {
				ok.setText(confirmText);
			}
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (confirmListener != null) {
						// The view id, not a DialogInterface button constant, is passed as the
						// second argument.
						confirmListener.onClick(dialog, R.id.btn_confirm);
					}
					// The dialog is dismissed after the listener returns, and also when no
					// listener is set.
					dialog.dismiss();
				}
			});
			Button cancel = (Button) view.findViewById(R.id.btn_cancel);
			if (cancelText != null) {
				cancel.setText(cancelText);
			}
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (cancelListener != null) {
						cancelListener.onClick(dialog, R.id.btn_cancel);
					}
					dialog.dismiss();
				}
			});
			return dialog;
		}


		public Builder setCancelable(boolean cancelable) {
			builder.setCancelable(cancelable);
			return this;
		}


		public Builder setMessage(int messageId) {
			// A zero id is ignored, which keeps any message set earlier.
			if (messageId != 0) {
				message1 = context.getString(messageId);
			}
			return this;
		}

		public Builder setCancelButton(int cancelStrId, DialogInterface.OnClickListener onClickListener) {
			if (cancelStrId != 0) {
				this.cancelText = context.getString(cancelStrId);
			}
			// The listener is replaced even when the id is zero, so passing null clears it.
			this.cancelListener = onClickListener;
			return this;
		}


		public Builder setConfirmButton(int confirmStrId, DialogInterface.OnClickListener onClickListener) {
			if (confirmStrId != 0) {
				confirmText = context.getString(confirmStrId);
			}
			this.confirmListener = onClickListener;
			return this;
		}


		/**
		 * create2 builds the dialog from the current fields and then shows it.
		 */
		public AlertDialog show() {
			AlertDialog alertDialog = create2();
			alertDialog.show();
			return alertDialog;
		}
	}
}
