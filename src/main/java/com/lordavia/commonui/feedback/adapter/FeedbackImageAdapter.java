/*
 * Backs the image picker of the feedback form: the picked images followed by an add tile, with
 * three items at most. addImage and removeImage keep imageCount equal to the number of real images
 * and keep the add tile, when present, last. Taps on the add tile, an image or its delete icon go
 * to ImageActionListener. The listener does the picking and calls back into addImage or
 * removeImage.
 */
package com.lordavia.commonui.feedback.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageItem;
import com.bumptech.glide.Glide;
import com.lordavia.commonui.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<FeedbackImageAdapter.ViewHolder> {
    private Context context;
    private final ImageActionListener listener;

    public interface ImageActionListener {
        void onDeleteClick(ImageItem imageItem);

        void onImageClick(View view, ImageItem imageItem);

        void onAddClick();
    }

    private List<ImageItem> images = new ArrayList<>();
    /**
     * Number of real images. images holds imageCount items plus the add tile, unless three images
     * fill the list.
     */
    private int imageCount = 0;

    public FeedbackImageAdapter(Context context, ImageActionListener listener) {
        this.context = context;
        this.listener = listener;
        images.add(new ImageItem()); //默认的增加按钮项
    }

    private void handleDeleteClick(ImageItem image, View view) {
        // The add tile cannot be deleted, and its delete icon is hidden anyway.
        if (listener != null && !image.getPath().equals("add")) {
            listener.onDeleteClick(image);
        }
    }

    private void handleImageClick(ImageItem image, View view) {
        if (listener != null) {
            listener.onImageClick(view, image);
        }
    }

    private void handleAddClick(View view) {
        if (listener != null) {
            listener.onAddClick();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackImageAdapter.ViewHolder holder, int itemPos) {
        int pos = holder.getAdapterPosition();
        final ImageItem image = images.get(pos);
        // Items whose path is "add" render as the add tile; others load their URI string through
        // Glide.
        if (image.getPath().equals("add")) {
            holder.imageView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.addView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
            // 显示图片
            Glide.with(context)
                    .load(Uri.parse(image.getPath()))
                    .placeholder(R.drawable.feedback_iv_defalut)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }

        // All three listeners are set on every bind; in each mode the hidden views receive no
        // taps.
        holder.deleteView.setOnClickListener(currentView -> handleDeleteClick(image, currentView));

        holder.imageView.setOnClickListener(currentView -> handleImageClick(image, currentView));

        holder.addView.setOnClickListener(currentView -> handleAddClick(currentView));
    }

    @NonNull
    @Override
    public FeedbackImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.feedback_image_item, parent, false);
        return new ViewHolder(rootView);
    }

    public void removeImage(ImageItem image) {
        // A full list has no add tile, so one is appended before removing; e.g. three images at
        // size 3 become size 4, then size 3 with two images and the tile.
        if (images.size() == imageCount) {
            images.add(new ImageItem());
        }
        images.remove(image);
        imageCount--;
        notifyDataSetChanged();
    }

    public void addImage(Uri url) {
        // Inserts just before the last item, expected to be the add tile; e.g. one image plus tile
        // (size 2) becomes image, new image, tile.
        images.add(images.size() - 1, new ImageItem(url.toString()));
        imageCount++;
        // On the third image the tile is dropped: size 4 after inserting becomes three images and
        // no tile.
        if (images.size() > 3) {
            images.remove(images.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Nullable
    public List<String> getImagePaths() {
        // Returns null, not an empty list, when nothing was picked.
        if (imageCount == 0) {
            return null;
        }
        List<String> result = new ArrayList<>();
        // Real images always come first, so the first imageCount items are the picked paths in the
        // order they were added.
        for (int i = 0; i < imageCount; ++i) {
            ImageItem item = images.get(i);
            result.add(item.getPath());
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView imageView;
        ImageView addView;
        View deleteView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            addView = itemView.findViewById(R.id.add);
            deleteView = itemView.findViewById(R.id.del);
            rootView = itemView;
        }
    }
}
