/*
 * Reports an outcome: a token plus decrypt info on success, or an error code and reason on
 * failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.callbacks;

public interface ResultCallback {
    void onSuccess(String token, String decryptInfo);
    void onFailure(String errorCode, String errorReason);
}
