/* Stand-in for the store page of Huawei HMS IAP (not available here). */
package com.huawei.hms.iap.entity;

import android.app.Activity;
import android.content.Intent;

public class StartIapActivityResult {
    private final Intent intent;

    public StartIapActivityResult(Intent intent) {
        this.intent = intent;
    }

    public void startActivity(Activity activity) {
        activity.startActivity(intent);
    }
}
