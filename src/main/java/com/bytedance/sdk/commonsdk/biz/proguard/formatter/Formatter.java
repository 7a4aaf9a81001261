package com.bytedance.sdk.commonsdk.biz.proguard.formatter;

/**
 * Turns a value into its formatted form.
 */
public interface Formatter<T> {
    T format(T value);
}
