/*
 * Displays frequently asked questions and the user's feedback history, and links to screens for
 * more questions and for new feedback. onCreate builds the views, starts both requests and
 * registers a receiver. The same pair of loads runs again on pull-to-refresh and on a successful
 * result for request code 1 or 2. The receiver reloads only the history when the feedback-changed
 * action arrives. Each request's Disposable goes into one CompositeDisposable, which onDestroy
 * clears while unregistering the receiver.
 */
package com.lordavia.commonui.feedback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.network.NetworkHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.lordavia.commonapi.entiy.QuestionBean;
import com.lordavia.commonapi.entiy.RepairHistoryBean;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.feedback.adapter.FeedbackHistoryAdapter;
import com.lordavia.commonui.feedback.adapter.MoreQuestionsAdapter;
import com.lordavia.commonui.view.WrapContentLinearLayoutManager;

import java.util.List;

public class FeedbackActivity extends CommonBaseActivity implements View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;
    private MoreQuestionsAdapter moreQuestionsAdapter;
    private RecyclerView historyRecycler;
    private FeedbackHistoryAdapter historyAdapter;
    private View noRecordView;
    /**
     * Holds the subscriptions of both loaders; clear() cancels any still running, and the
     * composite still accepts new additions afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        loadQuestions();
        loadRepairHistory();
        BroadcastHelper.register(receiver);
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.more_questions_tv).setOnClickListener(this);
        findViewById(R.id.feedback_new).setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadQuestions();
                loadRepairHistory();
                // The spinner stays on until the onComplete or onError of either request turns it
                // off, so it can stop before the other request finishes.
                refreshLayout.setRefreshing(true);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.more_questions_rv);
        // Each list gets its own layout manager instance, because a LayoutManager can be attached
        // to only one RecyclerView.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        moreQuestionsAdapter = new MoreQuestionsAdapter(this);
        recyclerView.setAdapter(moreQuestionsAdapter);
        noRecordView=findViewById(R.id.no_feedback_record_tv);
        historyRecycler = (RecyclerView) findViewById(R.id.feedback_history_rv);
        LinearLayoutManager layoutManager2 = new WrapContentLinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecycler.setLayoutManager(layoutManager2);
        historyAdapter = new FeedbackHistoryAdapter(this);
        historyRecycler.setAdapter(historyAdapter);
    }

    /**
     * 获取常见问题列表
     */
    private void loadQuestions() {
        // The Disposable is kept, so this request is cancelled when the screen is destroyed.
        SdkManager.getApi().getQuestions(5).subscribe(new Observer<ResponseResult<List<QuestionBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Logger.log("FeedbackActivity getQuestions onSubscribe.");
                disposables.add(d);
            }

            @Override
            public void onNext(ResponseResult<List<QuestionBean>> responseResult) {
                // Only code 0 with a non-empty list replaces the adapter's questions; an empty
                // list or another code leaves whatever was shown before.
                if (responseResult.getCode() == 0) {
                    List<QuestionBean> questionList = responseResult.getData();
                    if (null != questionList && questionList.size() > 0) {
                        moreQuestionsAdapter.setQuestions(questionList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.setRefreshing(false);

                // The toast appears only when the device has no network; other errors are silent
                // apart from stopping the spinner.
                if(!NetworkHelper.isAvailable(FeedbackActivity.this)){
                    Toast.makeText(FeedbackActivity.this, com.lordavia.opensdk.core.R.string.work_no, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
                Logger.log("FeedbackActivity getQuestions  onComplete.");
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载反馈纪录列表
     */
    private void loadRepairHistory() {
        SdkManager.getUserManager().getRepairHistory().subscribe(new Observer<ResponseResult<List<RepairHistoryBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Logger.log("FeedbackActivity getRepairs  onSubscribe.");
                disposables.add(d);
            }

            @Override
            public void onNext(ResponseResult<List<RepairHistoryBean>> responseResult) {
                // Anything but code 0 with a non-empty list falls through to the no-record view;
                // for example, code 0 with an empty list hides the history list.
                if (responseResult.getCode() == 0) {
                    List<RepairHistoryBean> repairHistoryBeanList = responseResult.getData();
                    if (null != repairHistoryBeanList && repairHistoryBeanList.size() > 0) {
                        noRecordView.setVisibility(View.GONE);
                        historyRecycler.setVisibility(View.VISIBLE);
                        historyAdapter.setHistoryList(repairHistoryBeanList);
                        // Returning here skips the no-record branch below.
                        return;
                    }
                }
                noRecordView.setVisibility(View.VISIBLE);
                historyRecycler.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                noRecordView.setVisibility(View.VISIBLE);
                historyRecycler.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                Logger.log("FeedbackActivity getRepairs  onComplete.");
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Registered in onCreate and unregistered in onDestroy through BroadcastHelper; only the
     * feedback-changed action triggers a reload, and only of the history list.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BroadcastHelper.ACTION_FEEDBACK_CHANGED)) {
                loadRepairHistory();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from the new-feedback launch in onClick; code 2 is accepted too, and either
        // needs RESULT_OK to reload both lists.
        super.onActivityResult(requestCode, resultCode, data);
        //反馈页面返回成功时,刷新本页面数据
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK) {
            refreshLayout.setRefreshing(true);//下拉刷新的显示
            loadRepairHistory();
            loadQuestions();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.more_questions_tv) {
            // More questions opens without a result, so returning from it does not refresh this
            // screen.
            startActivity(new Intent(this, MoreQuestionActivity.class));
        } else if (id == R.id.feedback_new) {
            startActivityForResult(new Intent(this, NewFeedBackActivity.class), 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregister(receiver);
        // Clearing disposes pending requests, so their callbacks no longer reach the views of the
        // destroyed activity.
        disposables.clear();
    }
}
