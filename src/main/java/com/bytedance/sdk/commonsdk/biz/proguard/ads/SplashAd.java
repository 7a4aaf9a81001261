/*
 * A splash-screen ad bound to an activity and an ad id, tagged splash as both its type and
 * position. It replaces the base click, load and error notices with versions that only call
 * listeners, so these skip the tracker, the event reporter and the loaded flag. Listeners that
 * implement SplashReadyListener get onReady from notifyAdReady and hear of errors only when the
 * owning loader is not retrying.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.config.LoadConfig;

public abstract class SplashAd extends PrioritizedAd {
    protected Activity activity;
    protected String adId;
    private LoadConfig config;
    protected long timeoutMillis = 15000;


    public SplashAd(Activity activity, String adId) {
        super();
        this.activity = activity;
        this.adId = adId;
        // Both setters create the shared ad details, so a reporter set later can read them.
        setAdPositionValue("splash");
        setAdTypeValue("splash");
    }

    @Deprecated
    public SplashListener getSplashListener() {
        return null;
    }

    /**
     * The loader that owns this ad; notifyError asks it whether a retry is under way.
     */
    public void setConfig(LoadConfig config) {
        this.config = config;
    }

    // No-op by default.
    public void setTargetClass(Class activityCls) {

    }
    public interface SplashReadyListener extends AdCallback {
        void onReady();
    }

    @Deprecated
    public interface SplashListener extends AdCallback {

    }

    /**
     * Same effect as the base reset: only listeners are cleared.
     */
    @Override
    public void reset() {
        super.reset();
    }

    protected void notifyAdReady() {
        if (this.listeners != null) {
            try {
                for (AdCallback listener : this.listeners) {
                    if (listener instanceof SplashReadyListener) {
                        ((SplashReadyListener) listener).onReady();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void notifyClicked() {
        if (this.listeners != null) {
            try {
                for (AdCallback listener : this.listeners) {
                    // Listeners are called with no null check; any exception, including one from a
                    // null entry, is printed and ends the loop.
                    listener.onClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void notifyError(String errorMsg) {
        if (this.listeners != null) {
            try {
                // Plain listeners hear every error first, even while a retry is under way.
                for (AdCallback listener : this.listeners) {
                    if (listener instanceof SplashReadyListener) {
                        continue;
                    }
                    listener.onError(errorMsg);
                }


                // config must be set through setConfig first; otherwise this call throws, the
                // catch prints it, and ready listeners hear nothing.
                if(!config.isRetrying()){
                    for (AdCallback listener : this.listeners) {
                        if (listener instanceof SplashReadyListener) {
                            ((SplashReadyListener) listener).onError(errorMsg);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void notifyLoaded() {
        // Every call reaches all listeners, since no loaded flag is checked or set here.
        if (this.listeners != null) {
            try {
                for (AdCallback listener : this.listeners) {
                    listener.onLoad();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
