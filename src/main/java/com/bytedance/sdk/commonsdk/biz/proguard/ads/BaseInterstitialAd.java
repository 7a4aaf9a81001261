/*
 * Base for a full-screen ad tied to an activity. attachView runs loadAd, and loadAd runs show,
 * which is the hook a subclass fills in. dismiss sets the closed flag that isDismissible reports,
 * and notifyClosed tells the listeners held by BaseAd.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Full-screen ad over an activity; attachView loads it, and it counts as closed once it was
 * closed or failed, which lets AdsManager replace it.
 */
public abstract class BaseInterstitialAd extends BaseAd {
    protected Context context;
    protected String codeId;
    protected boolean closed = false;
    /**
     * The reference is weak, so the ad does not keep a finished activity alive. get() may return
     * null once the activity has been collected.
     */
    private final Reference<Activity> activityRef;

    public BaseInterstitialAd(Activity activity, String codeId) {
        this.context = activity;
        this.codeId = codeId;
        this.activityRef = new WeakReference<>(activity);
    }

    public Reference<Activity> getActivityRef() {
        return activityRef;
    }

    /**
     * Calls onAdClose on each non-null listener in list order. An exception from one listener is
     * printed, and the listeners after it are skipped.
     */
    protected void notifyClosed() {
        if (this.listeners != null) {
            try {
                for (AdCallback listener : this.listeners) {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDismissible() {
        return closed;
    }

    public void dismiss() {
        closed = true;
    }

    @Override
    public void attachView(ViewGroup container) {
        super.attachView(container);
        loadAd();
    }

    public void loadAd() {
        show();
    }

    public void show() {
    }
}
