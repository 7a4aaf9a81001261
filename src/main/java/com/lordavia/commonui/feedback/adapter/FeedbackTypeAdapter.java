/*
 * Shows feedback type labels as a single-choice list. Tapping a row stores its adapter position in
 * selectedPosition and rebinds every row, so only that row is drawn selected. Callers read the
 * choice through getSelectedPosition.
 */
package com.lordavia.commonui.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavia.commonui.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.ViewHolder> {
    private List<String> types = new ArrayList<>();
    private Context context;
    /**
     * -1 means nothing chosen yet; setTypes does not reset it.
     */
    private int selectedPosition = -1;

    public FeedbackTypeAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackTypeAdapter.ViewHolder holder, int itemPos) {
        int pos = holder.getAdapterPosition();
        String type = types.get(pos);
        holder.typeTv.setText(type);
        // setSelected drives any selected-state drawables or colors on the row's text view.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.typeTv.setSelected(true);
        } else {
            holder.typeTv.setSelected(false);
        }

        holder.typeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = holder.getAdapterPosition();
                // A full refresh is what clears the highlight on the previously selected row.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public FeedbackTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.feedback_type_item, parent, false);
        return new ViewHolder(rootView);
    }

    public void setTypes(List<String> typesList) {
        this.types.clear();
        types.addAll(typesList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView typeTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeTv = itemView.findViewById(R.id.type_tv);
            // rootView refers to the label view itself, not a separate inflated root.
            rootView = typeTv;
        }
    }
}
