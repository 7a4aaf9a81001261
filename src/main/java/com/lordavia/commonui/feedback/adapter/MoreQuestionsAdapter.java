/*
 * Fills a RecyclerView with QuestionBean rows using either the default question_item layout or one
 * passed to the second constructor. setQuestions copies the given list and refreshes every row.
 * Binding sets only the title text and a click handler for each row.
 */
package com.lordavia.commonui.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavia.commonapi.entiy.QuestionBean;
import com.lordavia.commonui.LordaviaWebViewActivity;
import com.lordavia.commonui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists questions by title; tapping one opens its URL in LordaviaWebViewActivity along with the
 * title.
 */
public class MoreQuestionsAdapter extends RecyclerView.Adapter<MoreQuestionsAdapter.ViewHolder> {
    private List<QuestionBean> questions = new ArrayList<>();
    private Context context;
    @LayoutRes
    private final int layoutRes;

    public MoreQuestionsAdapter(Context context) {
        this.context = context;
        this.layoutRes = R.layout.question_item;
    }

    /**
     * A custom layout must contain a TextView with id question_tv, since ViewHolder binds the
     * title to it.
     */
    public MoreQuestionsAdapter(Context context, @LayoutRes int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public void onBindViewHolder(@NonNull MoreQuestionsAdapter.ViewHolder holder, int itemPos) {

        int pos = holder.getAdapterPosition();
        final QuestionBean question = questions.get(pos);
        holder.questionTv.setText(question.getTitle());

        // The handler captures this row's question, so it is set again on each bind as holders are
        // recycled.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LordaviaWebViewActivity.start(context, question.getUrl(), question.getTitle());
            }
        });
    }

    @NonNull
    @Override
    public MoreQuestionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Copies the elements, so later edits to the caller's list are not shown until setQuestions is
     * called again.
     */
    public void setQuestions(List<QuestionBean> questions) {
        this.questions.clear();
        this.questions.addAll(questions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView questionTv;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            questionTv = itemView.findViewById(R.id.question_tv);
            rootView = itemView;
        }
    }
}
