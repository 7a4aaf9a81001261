/*
 * Shows a GroMore splash ad in a container. attachView keeps only a weak reference to the
 * container, builds a slot sized to the real display in pixels, and requests the splash with a
 * timeout argument of 3500. Load success is ignored; on render success renderSplash reports
 * loaded, checks the ad, its view and the container, puts the view in the container, and installs
 * the splash listener. When the splash closes, the listener clears the container, reports ready
 * and destroys the ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.lang.ref.WeakReference;

/**
 * GroMore 开屏广告适配器。
 *
 */
public class TtSplashAdapter extends SplashAd {

    /**
     * Weak so the adapter does not keep the container alive. get() can return null once the
     * container is collected, and every reader checks for that.
     */
    private WeakReference<ViewGroup> containerRef;

    private int mode = 0;

    private TTAdNative adLoader;
    /**
     * The slot from the most recent attachView call.
     */
    private AdSlot adSlot;

    public TtSplashAdapter(Activity activity, String adId, int adIndex) {
        super(activity, adId);
        setAdNameValue("tt");
        adLoader = TTAdSdk.getAdManager().createAdNative(activity);
        this.mode = adIndex;
    }

    /**
     * Requires attachView to have set containerRef. The container is left untouched when it is
     * gone or the activity is finishing.
     */
    private void clearContainer() {
        ViewGroup container = containerRef.get();
        if (container != null && !activity.isFinishing()) {
            container.removeAllViews();
        }
    }

    private void renderSplash(final CSJSplashAd splashAd) {
        Log.d("GromoreTTSplash"," onSplashRenderSuccess");
        // Loaded is reported before the null checks, so a null ad or view produces loaded followed
        // by an error.
        notifyLoaded();
        if (splashAd == null) {
            notifyError("Get null splash ad.");
            return;
        }
        View view = splashAd.getSplashView();
        if (view == null) {
            notifyError("Splash ad View is null.");
            return;
        }
        ViewGroup container = containerRef.get();
        // If the container is gone or the activity is finishing, the ad is destroyed through its
        // mediation manager and nothing further is notified.
        if (container == null || activity.isFinishing()) {
            if (splashAd.getMediationManager() != null) {
                splashAd.getMediationManager().destroy();
            }
            return;
        }
        // Clearing first leaves the splash view as the container's only child.
        container.removeAllViews();
        //把SplashView 添加到ViewGroup中
        container.addView(view);
        //设置splash的监听器
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d("GromoreTTSplash"," onAdShow");
                notifyShow();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d("GromoreTTSplash"," onAdClicked");
                notifyClicked();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d("GromoreTTSplash"," onAdSkip");
                clearContainer();
                // Ready is reported only after the container has been cleared, and the ad is
                // destroyed afterwards.
                notifyAdReady();

                if (splashAd != null && splashAd.getMediationManager() != null) {
                    splashAd.getMediationManager().destroy();
                }
            }
        });
    }

    @Override
    public void attachView(ViewGroup adContainer) {
        super.attachView(adContainer);

        containerRef = new WeakReference<>(adContainer);
        if (adLoader != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // getRealMetrics gives the full display size, including areas taken by system bars, so
            // the requested image size covers the whole screen.
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            adSlot = new AdSlot.Builder()
                    // 广告代码位ID，
                    .setCodeId(adId)
                    .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)// 单位px
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            // Disable shake button
                            .setSplashShakeButton(false)
                            .build())
                    .build();

            // 请求广告
            notifyRequest();
            adLoader.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {
                    //do nothing
                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    Log.e("GromoreTTSplash","onSplashLoadFail code:"+error.getCode()+",msg:"+ error.getMsg());
                    // Load failure and render failure report the same message format with the
                    // SDK's code and message.
                    notifyError(String.format("tt_gromore ad failed. Code:%d, Msg:%s.", error.getCode(), error.getMsg()));
                }

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    renderSplash(ad);
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    Log.e("GromoreTTSplash"," onSplashRenderFail code:"+error.getCode()+",msg:"+ error.getMsg());
                    notifyError(String.format("tt_gromore ad failed. Code:%d, Msg:%s.", error.getCode(), error.getMsg()));
                }
            }, 3500);
        }
    }
}
