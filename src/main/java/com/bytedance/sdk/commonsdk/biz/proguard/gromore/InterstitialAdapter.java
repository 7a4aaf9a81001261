/*
 * Loads a full-screen video ad from the ad SDK and shows it as soon as the load callback delivers
 * it. loadAd picks the orientation from the display size, sends the request with mediation
 * options, and hands the loaded ad to showInterstitial. showInterstitial attaches a listener that
 * forwards show, click and close to BaseInterstitialAd, then shows the ad on the Activity held by
 * the base class's reference. The inherited closed flag is set both when the ad closes and when
 * the load fails. reset destroys the ad's mediation manager before the base reset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseInterstitialAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.lang.ref.Reference;

public class InterstitialAdapter extends BaseInterstitialAd {

    private TTAdNative ttAdNative;

    private TTFullScreenVideoAd interstitialAd;

    public InterstitialAdapter(Activity activity, String adId, int adCount) {
        super(activity, adId);
        setAdNameValue("tt_gromore");
        // The loader is created from the Activity passed in and reused for each loadAd call.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    private void showInterstitial() {
        Reference activityRef = getActivityRef();
        // If the ad or the referenced Activity is missing, an error is reported and nothing is
        // shown.
        if (interstitialAd == null || activityRef == null || activityRef.get() == null) {
            notifyError("showFullScreenVideoAd error.");
            return;
        }
        interstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onAdShow");
                notifyShow();
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onAdVideoBarClick");
                notifyClicked();
            }

            @Override
            public void onAdClose() {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onAdClose");
                // closed is set before notifyClosed, so whatever handles the closed notification
                // already sees it as true.
                closed = true;
                notifyClosed();
            }

            @Override
            public void onVideoComplete() {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onSkippedVideo");
            }
        });
        interstitialAd.showFullScreenVideoAd((Activity) activityRef.get());
    }

    @Override
    public void loadAd() {
        int s1 = context.getResources().getDisplayMetrics().widthPixels;
        int s2 = context.getResources().getDisplayMetrics().heightPixels;
        // 2 = landscape, 1 = portrait
        int orientation =  (s1 > s2) ? 2 : 1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(orientation)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0.7f)
                        .setBidNotify(true)
                        .build())
                .build();
        notifyRequest();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onError code = " + code + " msg = " + message);
                String msg = String.format("Load Tou Tiao new_intersitial ad failed. Code: %d, Msg: %s" , code, message);
                // A failed load also marks the ad closed, which leaves the same state as a normal
                // close.
                closed = true;
                notifyError(msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onFullScreenVideoLoaded");
                interstitialAd = ad;
                // The ad is shown straight from the load callback, without waiting for the cached
                // callback.
                showInterstitial();
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("TT_Gromore_Interstitial", "InterstitialFull onFullScreenVideoCached");
                // The cached callback only replaces the stored ad. It does not show it again.
                interstitialAd = ad;
            }
        });
    }

    @Override
    public void reset() {
        // Both the ad and its mediation manager may be null, so each is checked before destroy.
        if (interstitialAd != null && interstitialAd.getMediationManager() != null) {
            interstitialAd.getMediationManager().destroy();
        }
        super.reset();
    }
}
