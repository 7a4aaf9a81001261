package com.huawei.hms.support.account;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the HMS Account Kit's sign-in page (not available here): there is no Huawei account
 * on this machine, so the sign-in is cancelled at once.
 */
public class AccountSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
