/*
 * Mutable pair of a timestamp and a count, both set by the constructor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

public final class TimedValue {
    public int count;
    public long timestamp;

    public TimedValue(long t, int c) {
        timestamp = t;
        count = c;
    }


}
