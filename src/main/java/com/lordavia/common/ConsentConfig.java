package com.lordavia.common;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.kc.a_2;
import com.bytedance.sdk.commonsdk.biz.proguard.kc.c;

public class ConsentConfig extends a_2 {

    /**
     * The context argument is neither stored nor passed to super.
     */
    public ConsentConfig(Context context) {
        super();
    }

    @Override
    public c a() {
        return null;
    }
}
