/*
 * Renders the message thread of one feedback ticket in a RecyclerView, one row per record. setData
 * copies the records and stores the ticket-level RepairDetail. Only the first row uses that
 * ticket's issue type and creation time, as a header. Later rows show just their own text, time,
 * avatar and images. Image taps go out through ImageClickListener with the full URL that was
 * loaded.
 */
package com.lordavia.commonui.feedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AvatarUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.RepairDetail;
import com.lordavia.commonui.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailItemAdapter extends RecyclerView.Adapter<FeedbackDetailItemAdapter.ViewHolder> {
    private Context context;
    private List<RepairDetail.Record> records = new ArrayList<>();
    private ImageClickListener listener;
    /**
     * Read only when binding row 0. setData leaves it unchanged when passed null, so it must have
     * been set once before row 0 is bound.
     */
    private RepairDetail repairDetail;

    public interface ImageClickListener {
        void onImageClick(View view, String url);
    }

    public FeedbackDetailItemAdapter(Context context, ImageClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void notifyImageClick(String path, View view) {
        if (listener != null) {
            listener.onImageClick(view, path);
        }
    }

    /**
     * Header fields are shown or hidden in both branches because holders are recycled between the
     * first row and later rows.
     */
    @Override
    public void onBindViewHolder(@NonNull FeedbackDetailItemAdapter.ViewHolder holder, int itemPos) {
        int pos = holder.getAdapterPosition();
        final RepairDetail.Record record = records.get(pos);
        String content;
        if (itemPos == 0) {
            holder.typeLayout.setVisibility(View.VISIBLE);
            holder.submitTimeLayout.setVisibility(View.VISIBLE);
            // The issue type indexes straight into the feedback_type_arrays resource, so it must
            // lie within that array's bounds; e.g. type 2 shows the third label in brackets.
            String typeStr = "[" + context.getResources().getStringArray(R.array.feedback_type_arrays)[repairDetail.getIssue_type()] + "]";
            holder.feedbackTypeTv.setText(typeStr);
            content = "[" + context.getString(R.string.feedback_detail)+ "]" + record.getIssue_content();
            String createTime = TimeUtils.formatIsoDateTime(repairDetail.getCreated_at());
            holder.submitTimeTv.setText(createTime);
            holder.splitView.setVisibility(View.VISIBLE);
        } else {
            holder.typeLayout.setVisibility(View.GONE);
            holder.submitTimeLayout.setVisibility(View.GONE);
            content = record.getIssue_content();
            holder.splitView.setVisibility(View.GONE);
        }
        // Empty or null text hides the view instead of leaving a blank line; on row 0 content is
        // never empty because of the label prefix.
        if(TextUtils.isEmpty(content)) {
            holder.contentTv.setVisibility(View.GONE);
        }else{
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(content);
        }

        String createTime =  TimeUtils.formatIsoDateTime(record.getCreated_at());
        holder.createTimeTv.setText(createTime);


        // Only the signed-in user's own messages get that user's avatar; any other author gets the
        // feedback_head drawable.
        if (TextUtils.equals(SdkManager.getUserManager().getCurrentUser().getId(), record.getUser().getId())) {
            AvatarUtils.loadHeadImage(SdkManager.getUserManager().getCurrentUser(), context, holder.headIv);
        } else {
            holder.headIv.setImageResource(R.drawable.feedback_head);
        }

        List<String> images = record.getIssue_images();
        // INVISIBLE rather than GONE keeps the image row's space. It turns VISIBLE only once a
        // non-empty path is found, and rows without images return here with it still invisible.
        holder.imageLayout.setVisibility(View.INVISIBLE);

        if (images == null || images.size() <= 0) {
            return;
        }
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(holder.imageView1);
        imageViews.add(holder.imageView2);
        imageViews.add(holder.imageView3);

        // Recycled holders may still show images from an earlier record, so all three slots are
        // hidden before filling.
        for(ImageView imageView: imageViews){
            imageView.setVisibility(View.GONE);
        }

        // showCount picks the next free slot, so empty paths leave no gap: for ["a", "", "b"], a
        // goes to imageView1, b to imageView2, and imageView3 stays hidden.
        int showCount = 0;
        for(int i=0;i< images.size();++i) {
            String image = images.get(i);
            if (!TextUtils.isEmpty(image)) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                final ImageView imageView = imageViews.get(showCount++);
                imageView.setVisibility(View.VISIBLE);
                String image_prefix = "";
                // Paths not starting with "http" get a base from FeedbackHelper: getWechat() when
                // the record's image_type is "huawei", getTitle() otherwise. Absolute URLs are
                // used as given.
                if(!images.get(i).startsWith("http")){
                    FeedbackHelper.getInstance().getTitle();
                    if (!TextUtils.isEmpty(record.getImage_type()) && record.getImage_type().equals("huawei")) {
                        image_prefix = FeedbackHelper.getInstance().getWechat();
                    } else {
                        image_prefix = FeedbackHelper.getInstance().getTitle();
                    }
                }
                String imagePath = (image_prefix + images.get(i));
                Glide.with(context)
                        .load(imagePath)
                        .placeholder(R.drawable.feedback_iv_defalut)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                // The listener receives the prefixed path, the same string Glide loaded.
                imageView.setOnClickListener(currentView -> notifyImageClick(imagePath, currentView));
            }
        }
    }

    @NonNull
    @Override
    public FeedbackDetailItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.feedback_detail_item, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Copies the elements, so later edits to the caller's list are not shown until setData is
     * called again.
     */
    public void setData(RepairDetail repairDetail, List<RepairDetail.Record> records) {
        this.records.clear();
        this.records.addAll(records);
        if(repairDetail != null){
            this.repairDetail = repairDetail;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Caches the row's views once per inflated layout so binding avoids repeated findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView headIv;
        TextView contentTv;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;
        ViewGroup imageLayout;
        TextView feedbackTypeTv;
        TextView submitTimeTv;
        TextView createTimeTv;
        View submitTimeLayout;
        View typeLayout;
        View splitView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(R.id.content_tv);
            headIv = itemView.findViewById(R.id.head_iv);
            imageLayout = itemView.findViewById(R.id.image_ll);
            imageView1 = itemView.findViewById(R.id.imageView1);
            imageView2 = itemView.findViewById(R.id.imageView2);
            imageView3 = itemView.findViewById(R.id.imageView3);
            feedbackTypeTv = itemView.findViewById(R.id.feedback_type_tv);
            submitTimeTv = itemView.findViewById(R.id.submit_time);
            createTimeTv = itemView.findViewById(R.id.create_time_tv);
            submitTimeLayout = itemView.findViewById(R.id.submit_time_ll);
            typeLayout = itemView.findViewById(R.id.type_ll);
            splitView = itemView.findViewById(R.id.split_view);
            rootView = itemView;
        }
    }
}
