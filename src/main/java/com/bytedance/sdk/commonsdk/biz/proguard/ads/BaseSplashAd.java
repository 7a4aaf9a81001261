/*
 * A subclass loads the video and calls notifyAdCached once it is ready, and calls notifyAdClosed
 * when the user closes it. showAd hands the activity on to showSplash, the hook a subclass fills
 * in.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.app.Activity;
import android.content.Context;

/**
 * The "reward" ad, a reward video (AdsManager.createSplashAd). Closing it after a valid reward
 * (notifyAdClosed) grants the reward to the RewardListeners.
 */
public abstract class BaseSplashAd extends BaseAd {
    protected Context context;
    protected String codeId;
    /**
     * notifyAdCached sets this flag and nothing here clears it, so isCached stays true after the
     * ad has been shown.
     */
    private boolean cached = false;

    public BaseSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public boolean isCached() {
        return cached;
    }

    protected void notifyAdCached() {
        cached = true;
        notifyLoaded();
    }

    protected void notifyAdClosed() {
        if (this.listeners != null) {
            try {
                for (AdCallback listener : this.listeners) {
                    // A RewardListener gets onRewarded before its onAdClose. An exception in
                    // either call is printed and ends the loop for the remaining listeners.
                    if (listener instanceof RewardListener) {
                        ((RewardListener) listener).onRewarded();
                    }
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showAd(Activity activity) {
        showSplash(activity);
    }

    public void showSplash(Activity activity) {
    }

    public interface RewardListener extends AdCallback {
        void onRewarded();
    }
}
