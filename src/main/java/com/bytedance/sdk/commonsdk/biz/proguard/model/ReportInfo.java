/*
 * Holds public descriptive fields for an app entry, such as package, name, icon and links, plus an
 * ordered list of extra string pairs. The resolved time is primaryValue when it is positive,
 * otherwise secondaryValue.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ReportInfo {
    public String packageName;
    public String appName;
    public String iconUrl;
    public String description;
    public long primaryValue;
    public long secondaryValue;
    public String downloadUrl;
    public String deepLink;
    /**
     * The list is final and starts empty, so callers add pairs to it but cannot replace it.
     */
    public final List<Pair<String, String>> extraParams = new ArrayList<>();

    /**
     * Example: firstPositive(3, 7) returns 3 and firstPositive(0, 7) returns 7. The second value
     * is returned unchecked, even when it is negative.
     */
    public static long firstPositive(long first, long second) {
        return first > 0 ? first : second;
    }

    public long getResolvedTime() {
        return firstPositive(primaryValue, secondaryValue);
    }
}
