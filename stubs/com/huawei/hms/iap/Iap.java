/* Stand-in for the entry point of Huawei HMS IAP (not available here). */
package com.huawei.hms.iap;

import android.content.Context;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Context context) {
        return new IapClient(context);
    }
}
