/*
 * Forwarding singleton that exposes one CombinedManager under its ReadyCheck and AdManager2 views.
 * Every call goes to the delegate set by setDelegate; until one is set, calls do nothing and
 * isReady reports false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdManager2;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSource;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.CombinedManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.ReadyCheck;

public class AdsProxy implements CombinedManager {
    private static AdsProxy instance;
    private static final Object lock = new Object();
    private CombinedManager delegate;

    @NonNull
    public static AdsProxy getInstance() {
        // Creation happens under a private lock object, so concurrent first calls share one
        // instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new AdsProxy();
            }
        }
        return instance;
    }

    @NonNull
    public static ReadyCheck getAdsController() {
        return getInstance();
    }

    @NonNull
    public static AdManager2 getAdsPlatform() {
        return getInstance();
    }

    @Override
    public boolean isReady() {
        return delegate != null ? delegate.isReady() : false;
    }

    @Override
    public void setEnabled(boolean enable) {
        if (delegate != null) {
            delegate.setEnabled(enable);
        }
    }

    @Override
    public void removeListener(@NonNull AdManager2.ManagerListener listener) {
        if (delegate != null) {
            delegate.removeListener(listener);
        }
    }

    @Override
    public void init(@NonNull Application application, @NonNull AdSource source) {
        if (delegate != null) {
            delegate.init(application, source);
        }
    }

    /**
     * Calls made before a delegate is set are dropped, not queued; passing null turns the proxy
     * back into a no-op.
     */
    public void setDelegate(CombinedManager combinedManager) {
        this.delegate = combinedManager;
    }
}
