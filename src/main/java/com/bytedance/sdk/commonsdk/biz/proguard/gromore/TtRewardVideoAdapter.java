/*
 * Loads a GroMore reward video and shows it as soon as it arrives. attachView derives the
 * orientation from the screen size and calls loadRewardAd, which either reuses a ready ad younger
 * than one hour or sends a request with this object as the callback. The load callback records
 * readiness and load time, installs the interaction listener, and then plays the ad on the
 * activity from the context, consuming it. The loading, adReady, loadTime and rewardArrived flags
 * are shared across these calls. Close is reported only after a valid reward.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseSplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * GroMore 激励视频广告适配器。
 *
 */
public class TtRewardVideoAdapter extends BaseSplashAd implements TTAdNative.RewardVideoAdListener {

    /**
     * Set by the load callback and cleared as soon as the ad is shown, so each loaded ad plays at
     * most once.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Guards against overlapping requests. It is set at the start of loadRewardAd and cleared by
     * the reuse path, onError and onRewardVideoAdLoad.
     */
    private boolean loading = false;
    /**
     * Time of the last successful load in milliseconds. -1 means nothing has loaded yet, which
     * fails the loadTime > 0 reuse test.
     */
    private long loadTime = -1;
    private int slotType = 0;

    /**
     * Reset at the start of each load and set by a valid reward. It decides whether onAdClose
     * reports a close.
     */
    private boolean rewardArrived = false;

    private TTAdNative adLoader;

    /**
     * True between a successful load and the ad being shown, or an error.
     */
    private boolean adReady;

    public TtRewardVideoAdapter(Context context, String adId, int adIndex) {
        super(context, adId);
        setAdNameValue("tt_gromore");
        adLoader = TTAdSdk.getAdManager().createAdNative(context);
        this.slotType = adIndex;
    }

    @Override
    public void showAd(Activity activity) {
        // Plays only a loaded, unshown ad, then clears both the ad and adReady, so a second call
        // does nothing until the next load.
        if (rewardVideoAd != null && adReady) {
            rewardVideoAd.showRewardVideoAd(activity);
            rewardVideoAd = null;
            adReady = false;
        }
    }

    public void loadRewardAd(AdConfig config) {
        if (loading) {
            return;
        }
        loading = true;

        // Cleared before the reuse check, so even a reused ad needs a fresh valid reward before
        // its close is reported.
        rewardArrived = false;

        // 一小时内已加载的广告直接复用
        if (adReady && loadTime > 0
                && System.currentTimeMillis() - loadTime < 60 * 60 * 1000 * 1) {
            // Reuse example: an ad loaded 600,000 ms ago, still ready, is under the 3,600,000 ms
            // limit, so loaded is reported with no new request.
            notifyLoaded();
            loading = false;
            return;
        }

        // Orientation comes from the config's count. attachView passes 2 when the screen is wider
        // than tall and 1 otherwise; a null config gives 2.
        AdSlot rewardSlot1 = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(config == null ? 2 : config.getCount())
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("pangle", "pangleRewardCustomData")
                        .setExtraObject("gdt", "gdtRewardCustomData")
                        .setExtraObject("baidu", "baiduRewardCustomData")
                        .build())
                .build();

        // 请求广告
        notifyRequest();
        // Results come back through this class's RewardVideoAdListener methods below.
        adLoader.loadRewardVideoAd(rewardSlot1, this);
    }

    @Override
    public void reset() {
        super.reset();
        // Destroys through the mediation manager only when one exists. Without a manager the ad
        // reference is kept.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public void attachView(ViewGroup container) {
        // The base attachView runs before the load; the container itself is not used for the
        // reward ad. A square screen counts as not wider and gives 1.
        super.attachView(container);

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        AdConfig.Builder web = new AdConfig.Builder();
        if (width > height) {
            web.setCount(2);
        } else {
            web.setCount(1);
        }
        loadRewardAd(web.build());
    }

    @Override
    public void onError(int errCode, String msg) {
        Log.w("TT_Gromore_RewardAd", "onError, errCode: " + errCode + ", errMsg: " + msg);
        // Clearing adReady and loading lets the next loadRewardAd call send a new request.
        notifyError(String.format("Load Tou Tiao Reward Video ad failed. Code: %d, Msg: %s",
                errCode,
                msg));
        adReady = false;
        loading = false;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // State is updated before the listener is set and the ad is shown, so showAd and
        // loadRewardAd see the new ad at once.
        loading = false;
        adReady = true;
        loadTime = System.currentTimeMillis();

        this.rewardVideoAd = ad;

        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            //激励视频广告视频播放完成回调
            @Override
            public void onVideoComplete() {
            }

            //激励视频广告页面展示回调
            @Override
            public void onAdShow() {
                Log.d("TT_Gromore_RewardAd", "reward ad onAdShow");
                notifyShow();
            }

            //激励视频广告页面将要关闭回调
            @Override
            public void onAdClose() {
                Log.d("TT_Gromore_RewardAd", "reward ad AdClose");
                // A close without a prior valid reward, for example after skipping, sends no
                // notification.
                if (rewardArrived) {
                    notifyAdClosed();
                }
            }

            //激励视频广告页面点击回调
            @Override
            public void onAdVideoBarClick() {
                notifyClicked();
            }

            //视频播放失败回调
            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            //视频播放完成后，奖励一个奖励的回调
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                Log.d("TT_Gromore_RewardAd", "reward ad onRewardVerify rewardVerify:" + isRewardValid);

                // On an invalid reward, the error code and message come from extraInfo. A missing
                // code reads as 0 by Bundle.getInt, and a missing message reads as "Unknown".
                if (isRewardValid) {
                    rewardArrived = true;
                    notifyRewarded();
                } else {
                    // 获取激励失败
                    notifyError(String.format("RewardArrived error: %d, %s",
                            extraInfo.getInt("reward_extra_key_error_code"),
                            extraInfo.getString("reward_extra_key_error_msg", "Unknown")));
                }
            }

            //视频播放跳过回调
            @Override
            public void onSkippedVideo() {
            }
        });

        // Loaded is not reported when the base class already treats the ad as cached.
        if (!isCached()) {
            notifyLoaded();
        }

        // The ad is played immediately on the activity from the context and then consumed, so
        // adReady is false again when this callback returns.
        if (rewardVideoAd != null && adReady) {
            rewardVideoAd.showRewardVideoAd(BaseAd.getActivity(context));
            rewardVideoAd = null;
            adReady = false;
        }
    }

    @Override
    public void onRewardVideoCached() {
        // Both cached overloads report the same base event.
        notifyAdCached();
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        notifyAdCached();
    }
}
