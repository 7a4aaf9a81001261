/*
 * Stand-in for the pay page that Huawei HMS Core shows (not available here). No store can take
 * the payment, so it closes at once and answers the purchase as cancelled: nothing is paid.
 */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.iap.entity.OrderStatusCode;

public class IapPayActivity extends Activity {
    static final String EXTRA_PRODUCT_ID = "productId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent()
                .putExtra("returnCode", OrderStatusCode.ORDER_STATE_CANCEL)
                .putExtra("errMsg", "no store: " + getIntent().getStringExtra(EXTRA_PRODUCT_ID) + " not paid"));
        finish();
    }
}
