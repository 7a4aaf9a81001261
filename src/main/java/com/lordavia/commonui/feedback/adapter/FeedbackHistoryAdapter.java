/*
 * Lists the user's past feedback tickets, each row showing the issue type label, its text and a
 * processing status. Status 1 can also show the latest reply when someone other than the signed-in
 * user wrote it. Tapping a row starts FeedbackDetailActivity for a result, with the chosen
 * RepairHistoryBean as an extra, so the hosting Activity receives the outcome.
 */
package com.lordavia.commonui.feedback.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.RepairHistoryBean;
import com.lordavia.commonui.R;
import com.lordavia.commonui.feedback.FeedbackDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackHistoryAdapter extends RecyclerView.Adapter<FeedbackHistoryAdapter.ViewHolder> {
    private List<RepairHistoryBean> records = new ArrayList<>();
    /**
     * An Activity rather than a plain Context because rows call startActivityForResult on it.
     */
    private Activity activity;

    public FeedbackHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHistoryAdapter.ViewHolder holder, int itemPos) {
        int pos = holder.getAdapterPosition();
        final RepairHistoryBean history = records.get(pos);

        // The issue type indexes feedback_type_arrays directly; e.g. type 0 with text "x" gives
        // "[first label]x".
        String content = "[" + activity.getResources().getStringArray(R.array.feedback_type_arrays)[history.getIssue_type()] + "]" + history.getIssue_content();
        holder.titleTv.setText(content);


        // Cleared first because holders are recycled and only status 1 may refill it.
        holder.resultTv.setText("");
        // Statuses other than 0, 1 and 2 keep this in-progress text as the default.
        String progressStatus = activity.getString(R.string.process_progress_ing);
        if (history.getStatus() == 0) {
            progressStatus = activity.getString(R.string.process_progress_ing);
        } else if (history.getStatus() == 1) {
            progressStatus = activity.getString(R.string.process_progress_wait);
            // Shows the last record's text only when one exists and someone other than the current
            // user wrote it.
            if(history.getLast_record() != null && !TextUtils.equals(history.getLast_record().getUser().getId(), SdkManager.getUserManager().getCurrentUser().getId())){
                holder.resultTv.setText(history.getLast_record().getIssue_content());
            }
        } else if (history.getStatus() == 2) {
            progressStatus = activity.getString(R.string.process_progress_end);
        }
        holder.processProgressTv.setText(progressStatus);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2 identifies this launch in the Activity's onActivityResult.
                activity.startActivityForResult(new Intent(activity, FeedbackDetailActivity.class).putExtra("EXTRA_REPAIR_REPAIR_HISTORY_BEAN", history), 2);
            }
        });
    }

    @NonNull
    @Override
    public FeedbackHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.feedback_history_item, parent, false);
        return new ViewHolder(rootView);
    }

    public void setHistoryList(List<RepairHistoryBean> historyList) {
        this.records.clear();
        this.records.addAll(historyList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleTv;
        TextView processProgressTv;
        TextView resultTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            processProgressTv = itemView.findViewById(R.id.process_progress_tv);
            resultTv = itemView.findViewById(R.id.result_tv);
            // Clicks attach to the view with id item, which need not be the row's root.
            rootView = itemView.findViewById(R.id.item);
        }
    }
}
