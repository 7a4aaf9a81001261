/*
 * Builds an alert dialog whose custom view shows a tip text with clickable links above a vertical
 * list of permission descriptions. The constructor inflates the layout and converts the tip's HTML
 * so that each URLSpan becomes a ClickableSpan opening its URL through an ACTION_VIEW intent. It
 * then builds the description strings from the market region and the ad settings and hands them to
 * the inner adapter, which copies the list and binds one string per row.
 */
package com.lordavia.core.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavia.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 请求授权时显示所需权限说明的对话框
 */

public class PermissionDialog {
	private PermissionListener contextListener;
	private AlertDialog.Builder builder;

	public PermissionDialog(Context context) {
		// The context is kept as a listener only when it implements PermissionListener; otherwise
		// the field stays null.
		if (context instanceof PermissionListener) {
			contextListener = (PermissionListener)context;
		}

		builder = new AlertDialog.Builder(context);
		// The layout is inflated with a null parent because the builder, not a parent view group,
		// takes ownership of the view.
		View rootView = LayoutInflater.from(context).inflate(R.layout.permission_request_dialog, null);
		builder.setView(rootView);

		TextView tvTips = rootView.findViewById(R.id.tv_tips);
		setHtmlText(tvTips, context.getString(R.string.tip_request_permission));

		RecyclerView recyclerView1 = rootView.findViewById(R.id.list1);
		PermissionAdapter adapter1 = new PermissionAdapter(context);
		List<String> items = new ArrayList<>();
		// Outside overseas markets, the phone-state description and both storage descriptions come
		// first. Html.fromHtml followed by toString drops any markup, so the list shows plain
		// text.
		if (!com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isOverseas()) {
			items.addAll(Arrays.asList(
					Html.fromHtml(context.getString(R.string.desc_read_phone_state)).toString(),
					Html.fromHtml(context.getString(R.string.desc_read_external_storage)).toString(),
					Html.fromHtml(context.getString(R.string.desc_write_external_storage)).toString()
			));
		}
		// The location description is added at most once: when either of two ad keys is allowed,
		// checked in order, or, failing both, when the market is overseas. For example, an
		// overseas market with neither key allowed gives a one-item list holding only the location
		// text.
		if (com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager.getInstance().isAllowedAd("gdt")){
			items.add(Html.fromHtml(context.getString(R.string.desc_access_fine_location)).toString());
		}else if (com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager.getInstance().isAllowedAd("oppo")){
			items.add(Html.fromHtml(context.getString(R.string.desc_access_fine_location)).toString());
		}else {
			if (com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isOverseas()) {
				items.add(Html.fromHtml(context.getString(R.string.desc_access_fine_location)).toString());
			}
		}
		adapter1.setItems(items);

		recyclerView1.setItemAnimator(null);
		recyclerView1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		recyclerView1.setAdapter(adapter1);
		adapter1.notifyDataSetChanged();
	}

	/**
	 * The range and flags are read before the URLSpan is removed, so the ClickableSpan covers
	 * exactly the same characters with the same span behaviour.
	 */
	private void replaceLinkSpan(SpannableStringBuilder ssb, final URLSpan span) {
		int spanStart = ssb.getSpanStart(span);
		int spanEnd = ssb.getSpanEnd(span);
		int spanFlags = ssb.getSpanFlags(span);

		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
				// The URL is read from the captured span at click time, and the clicked view's
				// context starts the activity.
				openUrl(view.getContext(), span.getURL());
			}
		};
		ssb.setSpan(clickableSpan, spanStart, spanEnd, spanFlags);
		ssb.removeSpan(span);
	}

	private void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

	private void setHtmlText(TextView textView, String str) {
		CharSequence htmlText = Html.fromHtml(str);
		SpannableStringBuilder ssb = new SpannableStringBuilder(htmlText);
		// getSpans returns an array snapshot, so removing spans inside the loop does not disturb
		// the iteration.
		URLSpan spans[] = ssb.getSpans(0, htmlText.length(), URLSpan.class);
		for (URLSpan span : spans) {
			replaceLinkSpan(ssb, span);
		}
		textView.setText(ssb);
		// LinkMovementMethod routes touches to ClickableSpan.onClick. Without it, the links would
		// render but not respond.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

		private final class PermissionViewHolder extends RecyclerView.ViewHolder {

			public PermissionViewHolder(View itemView) {
				super(itemView);
			}
		}

		private final class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

			private List<String> items;
			private LayoutInflater inflater;
			public PermissionAdapter(Context context) {
				inflater = LayoutInflater.from(context);
			}

			@Override
			public void onBindViewHolder(PermissionViewHolder holder, int position) {
				View view = holder.itemView;
				// Rows are filled only when the item layout's root is a TextView; any other root
				// stays blank.
				if (view instanceof TextView) {
					((TextView) view).setText(items.get(position));
				}
			}

			@NonNull
			@Override
			public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
				View view = inflater.inflate(R.layout.item_permission, parent, false);
				PermissionViewHolder holder = new PermissionViewHolder(view);
				return holder;
			}

			public void setItems(List<String> items) {
				// The copy means that later changes to the caller's list do not change what
				// getItemCount reports. getItemCount needs setItems to have run first, or items is
				// null.
				this.items = new ArrayList<>(items);
			}

			@Override
			public int getItemCount() {
				return items.size();
			}
		}
}
