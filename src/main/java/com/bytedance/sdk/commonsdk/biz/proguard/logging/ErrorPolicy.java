/*
 * Two choices for handling an error: discard it or recover.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
