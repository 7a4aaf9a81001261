/*
 * Holds a context and a platform AlertDialog.Builder created from it; the builder defines no other
 * members.
 */
package com.lordavia.userdatacollection.core.widget;

import android.app.AlertDialog;
import android.content.Context;

public class RationaleDialog {
	public static class Builder {
		private Context context;
		private AlertDialog.Builder builder;
		public Builder(Context context) {
			this.context = context;
			this.builder = new AlertDialog.Builder(context);
		}
	}
}
