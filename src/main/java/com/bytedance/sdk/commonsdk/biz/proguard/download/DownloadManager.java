/*
 * Lazily builds one process-wide DownloadManager whose constructor sets up the SDK context and
 * registers callbacks, listeners and a filter with the downloader libraries. Most public event and
 * download methods hand their arguments to the ServiceLocator inside SafeExecutor.runSafely, so
 * this class forwards work rather than doing it. Download lookups go either to ae.xt(...) by url
 * and path, or to r_2.qv() by url alone. getInstance has to run before the lookups, because init
 * is what sets up SdkContext, which they read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.EventHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.api.Cache;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.CompletionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ComponentCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.DownloadEventCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.core.AppEventHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.SdkContext;
import com.bytedance.sdk.commonsdk.biz.proguard.event.ExceptionInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.filter.DownloadFilter;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.ErrorHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.Listener;
import com.bytedance.sdk.commonsdk.biz.proguard.monitor.SafeExecutor;
import com.ss.android.downloadlib.cw.m;
import com.ss.android.socialbase.appdownloader.r_2;
import com.ss.android.socialbase.downloader.downloader.ae;
import com.ss.android.socialbase.downloader.downloader.cw;

public class DownloadManager {

    /**
     * Volatile, so a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile DownloadManager instance;
    private final ServiceLocator serviceLocator;
    private final Cache cache;
    private final com.bytedance.sdk.commonsdk.biz.proguard.config.DownloadHelper helper;
    private com.bytedance.sdk.commonsdk.biz.proguard.config.DownloadConfig config;
    /**
     * Set at construction and again by resetTime; callers read it through getLastTime.
     */
    private long lastTime;

    /**
     * init runs before the helper is created, so every registration is in place by the time
     * HelperFactory.create is called.
     */
    private DownloadManager(final Context context) {
        this.serviceLocator = ServiceLocator.getInstance();
        this.cache = new DefaultCache();
        this.lastTime = System.currentTimeMillis();
        this.init(context);
        helper = HelperFactory.create();
    }

    /**
     * Uses double-checked locking, and only the context from the first successful call is used;
     * later contexts are ignored. If the Runnable inside runSafely does not assign instance, this
     * returns null and the next call tries construction again.
     */
    public static DownloadManager getInstance(final Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    SafeExecutor.runSafely(new Runnable() {
                        @Override
                        public void run() {
                            instance = new DownloadManager(context);
                        }
                    });
                }
            }
        }

        return instance;
    }

    private ServiceLocator getServiceLocator() {
        return this.serviceLocator;
    }

    /**
     * SdkContext.init must come first, because the following calls read SdkContext.getContext().
     */
    private void init(final Context context) {
        SdkContext.init(context);
        ae.xt(SdkContext.getContext());
        com.bytedance.sdk.commonsdk.biz.proguard.model.ModelStore.getInstance().init();
        r_2.qv().j(
                SdkContext.getContext(),
                "misc_config",
                new DownloadEventCallback(),
                new m(context),
                new DownloadDependency()
        );
        // One CompletionListener object is registered with both r_2.qv() and ae.xt(context), so
        // both libraries report to the same listener.
        CompletionListener completionListener = new CompletionListener();
        r_2.qv().j(completionListener);
        ae.xt(context).j(completionListener);
        r_2.qv().j(new AppEventHandler());
        cw.j(new ComponentCallback());
        r_2.qv().j(DownloadFilter.getInstance());
    }

    public void release() {
        ResourceManager.getInstance().release();
    }

    public void resetTime() {
        this.lastTime = System.currentTimeMillis();
    }

    public Cache getCache() {
        return this.cache;
    }

    /**
     * The key is ignored and the same cache as getCache() is returned; the only difference is the
     * AccessTracker notification.
     */
    public Cache getCache(String key) {
        AccessTracker.getInstance().onAccess();
        return this.cache;
    }

    /**
     * The fallback is taken only when path is empty and allowFallback is true. For example, path
     * "" with allowFallback false still goes to ae.xt(...).xt(url, "").
     */
    public com.ss.android.socialbase.downloader.ae.cw getDownloadInfo(String url, String path, boolean allowFallback) {
        // Without a path, look the task up through the app downloader instead
        if (TextUtils.isEmpty(path) && allowFallback) {
            return getDownloadTask(url);
        }

        return ae.xt(SdkContext.getContext()).xt(url, path);
    }

    /**
     * Runs the locator call through runSafely and returns nothing, so the caller gets no result or
     * status back.
     */
    @MainThread
    public void dispatchEvent(final Context context, final int event,
                              final EventHandler handler, final AdData adData) {
        SafeExecutor.runSafely(new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.getServiceLocator().dispatchEvent(context, event, handler, adData);
            }
        });
    }

    /**
     * Unlike the neighbouring methods, this call is not wrapped in runSafely.
     */
    public void handle(ExceptionInfo exception) {
        this.getServiceLocator().handle(exception);
    }

    @MainThread
    public void updateStatus(final String id, final int status) {
        SafeExecutor.runSafely(new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.getServiceLocator().updateStatus(id, status);
            }
        });
    }

    /**
     * This method and the two that follow all take the same five download arguments. They differ
     * only in the extras passed to the locator: none here, an ErrorHandler plus a Listener, or a
     * Listener alone.
     */
    @MainThread
    public void startDownload(final String type, final long downloadId, final int downloadMode,
                              final AdRequest adRequest, final AdStatus adStatus) {
        SafeExecutor.runSafely(new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.getServiceLocator().startDownload(
                        type,
                        downloadId,
                        downloadMode,
                        adRequest,
                        adStatus
                );
            }
        });
    }

    @MainThread
    public void startDownloadWithListener(final String type, final long downloadId, final int downloadMode,
                                          final AdRequest adRequest, final AdStatus adStatus,
                                          final ErrorHandler errorHandler, final Listener listener) {
        SafeExecutor.runSafely(new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.getServiceLocator().startDownloadWithListener(
                        type,
                        downloadId,
                        downloadMode,
                        adRequest,
                        adStatus,
                        errorHandler,
                        listener
                );
            }
        });
    }

    @MainThread
    public void startDownloadWithHandler(final String type, final long downloadId, final int downloadMode,
                                         final AdRequest adRequest, final AdStatus adStatus,
                                         final Listener listener) {
        SafeExecutor.runSafely(new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.getServiceLocator().startDownloadWithHandler(
                        type,
                        downloadId,
                        downloadMode,
                        adRequest,
                        adStatus,
                        listener
                );
            }
        });
    }

    @MainThread
    public void setPaused(final String id, final boolean paused) {
        SafeExecutor.runSafely(new Runnable() {
            @Override
            public void run() {
                DownloadManager.this.getServiceLocator().setPaused(id, paused);
            }
        });
    }

    public String getId() {
        return SdkContext.getId();
    }

    public com.bytedance.sdk.commonsdk.biz.proguard.config.DownloadHelper getHelper() {
        return this.helper;
    }

    /**
     * Created on first use. The check and assignment are not synchronized, so concurrent first
     * calls can each call ConfigFactory.create.
     */
    public com.bytedance.sdk.commonsdk.biz.proguard.config.DownloadConfig getConfig() {
        if (this.config == null) {
            this.config = ConfigFactory.create();
        }

        return this.config;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * A null or empty url returns null without calling the downloader.
     */
    public com.ss.android.socialbase.downloader.ae.cw getDownloadTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return r_2.qv().j(SdkContext.getContext(), url);
    }

}
