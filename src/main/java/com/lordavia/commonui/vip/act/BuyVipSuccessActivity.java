/*
 * Confirmation screen after a VIP purchase. onCreate reads the purchased month count and fills the
 * labels from the cached user state. For logged-in users it then refreshes the user and rewrites
 * the headline, expiry line and second tip from the fresh data. onResume reports the purchase to
 * FeedbackHelper at most once per activity instance, keyed by the month count. readBuyMonth must
 * run before initViews and reportVipSuccess, since both read buyMonth.
 */
package com.lordavia.commonui.vip.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.db.FeedbackHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.TimeUtils;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.feedback.NewFeedBackActivity;

public class BuyVipSuccessActivity extends CommonBaseActivity implements View.OnClickListener {


    private TextView vipSuccessTip;
    private TextView sendIntegralTv;
    /**
     * Months bought, 0 when the extra is absent; zero or less suppresses both the integral text
     * and the report.
     */
    private int buyMonth;
    private TextView tipTwo;
    private TextView vipExpireTv;
    /**
     * Guards reportVipSuccess so that repeated onResume calls report only once per instance.
     */
    private boolean reported=false;

    private void readBuyMonth() {
        Intent intent=getIntent();
        buyMonth = intent.getIntExtra("EXTRA_BUY_MONTH", 0);
    }

    private void initViews() {
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);
        vipSuccessTip = findViewById(R.id.vip_success_tip);
        tipTwo = findViewById(R.id.tip_2);
        vipExpireTv = findViewById(R.id.vip_expire);
        sendIntegralTv = findViewById(R.id.send_integral_tv);
        // The first headline uses the cached VIP flag; fetchUser may replace it later.
        if (SdkManager.getUserManager().isVip()) {
            vipSuccessTip.setText(R.string.vip_renew_success);
        } else {
            vipSuccessTip.setText(R.string.vip_success);
        }
        // The null check covers layouts without this view; buyMonth 3, for example, puts "3" into
        // the integral tip.
        if (buyMonth > 0 && sendIntegralTv != null) {
            sendIntegralTv.setText(getString(R.string.integral_success_tip_desc, String.valueOf(buyMonth)));
        }
    }

    private void fetchUser(){
        // Logged-out users keep the labels set by initViews.
        if(!SdkManager.getUserManager().isLoggedIn()){
            return;
        }
        SdkManager.getUserManager().refreshUser().subscribe(new Observer<ResponseResult<User2>>() {
            @Override
            public void onComplete() {
                Logger.info("SuperActivity getUser onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<User2> result) {
                if (result.getCode() == 0) {
                    // The previous user is read before updateCurrentUser, so the headline reflects
                    // VIP status from before this refresh.
                    User2 preUser = SdkManager.getUserManager().getCurrentUser();
                    User2 currentUser = result.getData();
                    SdkManager.getUserManager().updateCurrentUser(currentUser);
                    if(preUser != null && preUser.isVip()){
                        vipSuccessTip.setText(R.string.vip_renew_success);
                    }else{
                        vipSuccessTip.setText(R.string.vip_success);
                    }
                    long leftDays =currentUser.getValid_days();
                    String formatted ="";
                    // A negative valid-days count skips formatting. Any empty formatted date leads
                    // to the permanent expiry text and hides the second tip.
                    if(leftDays>=0) {
                        formatted = TimeUtils.formatIsoDate(currentUser.getExpired_at());
                    }
                    if(!TextUtils.isEmpty(formatted)){
                        vipExpireTv.setText(getString(R.string.vip_expire_time,formatted));
                        tipTwo.setVisibility(View.VISIBLE);
                        // Subscribe_status is read as bit flags. Tip 3 shows only when bit 1 is
                        // set and bit 2 is clear: status 1 gives tip 3, while 2 or 3 give tip 2.
                        if ((currentUser.getSubscribe_status() & 1) != 0 && (currentUser.getSubscribe_status() & 2) == 0){
                            tipTwo.setText(R.string.vip_success_tip_3);
                        }else{
                            tipTwo.setText(R.string.vip_success_tip_2);
                        }
                    }else{
                        vipExpireTv.setText(R.string.vip_permanent_expire);
                        tipTwo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                Logger.info("SuperActivity getUser onSubscribe.");
            }

            @Override
            public void onError(Throwable e) {
                // The screen closes when requireLogin returns false; the error is logged either
                // way.
                if (!requireLogin(BuyVipSuccessActivity.this)) {
                    finish();
                }
                Logger.error("SuperActivity getUser onError.",e);
            }
        });
    }

    private void reportVipSuccess(){
        if(reported){
            return;
        }
        // Zero or negative counts are not reported and leave reported false, so every later resume
        // checks again.
        if(buyMonth<=0){
            return;
        }
        // The month count is passed as a string, and reported is set only after this call returns.
        FeedbackHelper.getInstance().reset(String.valueOf(buyMonth));
        reported=true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_success);
        readBuyMonth();
        initViews();
        fetchUser();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_iv){
            finish();
        }else if(v.getId()==R.id.feedback){
            Intent intent = new Intent(BuyVipSuccessActivity.this, NewFeedBackActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        reportVipSuccess();
    }
}
