/*
 * Activity that, when created, only sets the sdk_process layout as its content view and defines no
 * other behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.process;

import android.app.Activity;
import android.os.Bundle;

import com.lordavia.opensdk.core.R;

public class ProcessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_process);
    }
}
