/*
 * Screen shown after a failed VIP purchase. It shows the failure reason passed in the launching
 * intent's EXTRA_PAYRESULT extra. It wires a close button that finishes the activity and a
 * feedback label that hands off to DiscountManager.tryShowFeedback. onCreate sets the layout
 * before initViews looks up the views.
 */
package com.lordavia.commonui.vip.act;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;

public class BuyVipFailedActivity extends CommonBaseActivity implements View.OnClickListener {


    private void initViews() {
        TextView tv = findViewById(R.id.feedback);
        // The label text comes from an HTML string resource, so its markup is rendered as styled
        // text.
        tv.setText(Html.fromHtml(getString(R.string.buy_failed_error_msg)));
        tv.setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);
        TextView errorTv = findViewById(R.id.pay_error_reason_tv);
        String errorReason = getIntent().getStringExtra("EXTRA_PAYRESULT");
        // A missing or empty extra falls back to the localized unknown string, so the reason slot
        // in the template is never empty.
        if (TextUtils.isEmpty(errorReason)) {
            errorReason = getString(R.string.unknown);
        }
        errorTv.setText(getString(R.string.pay_error_reason, errorReason));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip_failed);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_iv) {
            finish();
        } else if (v.getId() == R.id.feedback) {
            DiscountManager.tryShowFeedback(BuyVipFailedActivity.this);
        }
    }
}
