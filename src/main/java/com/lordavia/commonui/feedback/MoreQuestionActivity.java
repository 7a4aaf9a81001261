/*
 * Shows the frequently asked questions fetched from the API in a vertical list, with
 * pull-to-refresh calling the same load again. Each request's subscription is collected in a
 * CompositeDisposable and cleared in onDestroy, so responses that arrive later are not delivered
 * to the finished screen.
 */
package com.lordavia.commonui.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import com.lordavia.commonapi.entiy.QuestionBean;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.feedback.adapter.MoreQuestionsAdapter;
import com.lordavia.commonui.view.WrapContentLinearLayoutManager;

import java.util.List;

public class MoreQuestionActivity extends CommonBaseActivity implements View.OnClickListener {


    private MoreQuestionsAdapter questionsAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds every load subscription, including those from repeated refreshes, until onDestroy
     * clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_question);
        initViews();
        loadQuestions();
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        setTitleById(R.string.frequently_asked_questions);
        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQuestions();
                // The spinner is turned off again only in loadQuestions' onError or onComplete.
                refreshLayout.setRefreshing(true);
            }
        });
        RecyclerView rv = findViewById(R.id.more_questions_rv);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        questionsAdapter = new MoreQuestionsAdapter(this);
        rv.setAdapter(questionsAdapter);

    }

    /**
     * Only a response code of 0 with a non-empty list replaces the adapter contents. A null or
     * empty list, or a non-zero code, keeps whatever was shown before, and the refresh indicator
     * is cleared either way.
     */
    private void loadQuestions() {
        SdkManager.getApi().getQuestions(0)
                .subscribe(new Observer<ResponseResult<List<QuestionBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        Logger.info("RegisterActivity onSubscribe.");
                    }

                    @Override
                    public void onNext(ResponseResult<List<QuestionBean>> listResponseResult) {
                        if (listResponseResult.getCode() == 0) {
                            List<QuestionBean> questions = listResponseResult.getData();
                            if (questions != null && questions.size() > 0) {
                                questionsAdapter.setQuestions(questions);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.info("MoreQuestionActivity loadQuestions onError: " + e);
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        Logger.info("RegisterActivity onSubscribe.");
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes every collected subscription before the activity is torn down, so a
        // late response cannot update the refresh layout or adapter.
        disposables.clear();
        super.onDestroy();
    }

}
