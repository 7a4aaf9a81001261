/*
 * Declares a configuration contract for downloads in builder style: most setters return a
 * DownloadConfig so calls can be chained, while isReady, hasFlag and getTimeout read values back
 * and clearConfig and release take no arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download2;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.config.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.config.AdStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AdData;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ErrorHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.model.EventHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.model.Listener;

public interface DownloadConfig {
    void clearConfig();

    DownloadConfig setInterceptor(AdData adData);

    DownloadConfig withContext(Context context);

    DownloadConfig setNotifier(AdRequest adRequest);

    boolean isReady();

    DownloadConfig setEventHandler(int type, EventHandler eventHandler);

    DownloadConfig setErrorHandler(ErrorHandler errorHandler);

    DownloadConfig setRetryPolicy(AdStatus adStatus);

    boolean hasFlag(int flag);

    DownloadConfig setTimeout(long timeout);

    DownloadConfig setListener(Listener listener);

    DownloadConfig setTag(String tag);

    /**
     * Returns void, unlike most setters here, so it must end a chain rather than sit inside one.
     */
    void setPriority(int priority);

    long getTimeout();

    void release();

    void setEnabled(boolean enabled);
}
