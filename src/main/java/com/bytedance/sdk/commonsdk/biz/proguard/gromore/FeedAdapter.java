/*
 * Requests feed ads from the ad SDK with per-network mediation extras, keeps the returned list,
 * and renders one chosen entry into a container on demand. loadAds returns early on a non-positive
 * count, on a load the base does not allow, or when ads are already held. Otherwise it sizes the
 * slot to the configured or screen width in dp and brackets the request with the base timeout.
 * Each loaded ad receives its own render listener and dislike callback, which forward events to
 * BaseFeedAd's notify methods. renderAd only works after a successful load, and reset destroys and
 * clears the list before the base reset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseFeedAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

public class FeedAdapter extends BaseFeedAd implements TTNativeExpressAd.ExpressAdInteractionListener {

    /**
     * loadedCount is the count actually sent in the request and never exceeds 1. adCount holds the
     * constructor's count.
     */
    private int loadedCount = 0, adCount = 0;

    private TTAdNative ttAdNative;

    private List<TTFeedAd> feedAds;

    public FeedAdapter(Context context, String adId, String tag, int count) {
        super(context, adId, tag);
        setAdNameValue("tt");
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        adCount = count;
    }

    private void bindDislike(TTFeedAd ad, boolean customStyle) {
        // context is cast to Activity, so a feed adapter built with a non-Activity context throws
        // ClassCastException here on the first successful load.
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason empties the ad view's current parent, which is the
                // container renderAd added it to. If the view has not been attached yet, nothing
                // happens.
                ViewGroup parent = (ViewGroup) ad.getAdView().getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * A fresh listener is made for each ad. Render success only logs, because renderAd inserts the
     * view itself.
     */
    private TTNativeAd.ExpressRenderListener createRenderListener() {
        return new MediationExpressRenderListener() {

            @Override
            public void onAdShow() {
                Log.d("Gromore_NativeAd", "feed express show");
                notifyShow();
            }

            @Override
            public void onAdClick() {
                Log.d("Gromore_NativeAd", "feed express click");
                notifyClicked();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("Gromore_NativeAd", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
                notifyError("Tou Tiao Native Ad render fail!");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean render) {
                Log.d("Gromore_NativeAd", "feed express render success");
            }
        };
    }

    @Override
    public void loadAds(ViewGroup container, int maxCount) {
        // A non-positive maxCount returns without sending any notification.
        if (maxCount <= 0) return;
        if (!canLoad()) {
            // When the base refuses the load, the caller still receives a loaded notification,
            // even though no request was made.
            notifyLoaded();
            return;
        }

        // Ads already held block a new request until reset runs.
        if (hasLoadedAds()) {
            return;
        }

        // The requested count is clamped to at most 1, so a maxCount of 5 still requests 1 ad.
        loadedCount = maxCount > 1 ? 1 : maxCount;

        final float density = context.getResources().getDisplayMetrics().density;
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Width is in dp. A non-zero configured express width wins; otherwise the screen width is
        // divided by density, so 1080 px at density 3 gives 360 dp. Any non-positive result falls
        // back to 300.
        int expressWidth = getExpressWidth() == 0 ? (int) (screenWidth / density) : getExpressWidth();
        if (expressWidth <= 0) {
            expressWidth = 300;
        }
        // Height 0 is passed together with the width. The mediation slot carries network-specific
        // video, download and caching options as extras keyed by string.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setAdCount(loadedCount)
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption
                                .Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters
                                .Builder()
                                .downloadAppConfirmPolicy(2)
                                .build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build();

        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("Gromore_NativeAd", "feed load fail, errCode: " + code + ", errMsg: " + message);
                stopTimeout();
                notifyError(String.format("Load Tou Tiao native list failed. Code: %d, Msg: %s", code, message));
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // The timeout is stopped first in both callbacks, so it cannot report after a
                // result has already arrived.
                stopTimeout();
                if (ads != null && ads.size() > 0) {
                    Log.d("Gromore_NativeAd", "feed load success");
                    notifyLoaded();
                    BaseFeedAd.FeedListener listener = getListener();
                    if (listener != null) {
                        // The listener is always told 1, whatever the size of the returned list.
                        listener.onLoaded(FeedAdapter.this, 1);
                    }
                    feedAds = ads;

                    // Every returned ad gets its own render listener and dislike callback, not
                    // only the ad requested for display.
                    for (int i = 0; i < ads.size(); i++) {
                        TTFeedAd feedAd = ads.get(i);
                        feedAd.setExpressRenderListener(createRenderListener());
                        bindDislike(feedAd, false);
                    }
                } else {
                    Log.d("Gromore_NativeAd", "feed load success, but list is null");
                    notifyError("Load Tou Tiao native list failed. Empty ad list.");
                }
            }
        });
        // The timeout starts only after loadFeedAd has returned.
        startTimeout();
    }

    @Override
    public void renderAd(ViewGroup container, int index) {
        // With no list, or with an index at or past its size, the call returns silently and leaves
        // the container unchanged.
        if (feedAds == null || feedAds.size() == 0) return;
        if (index >= feedAds.size()) return;
        TTFeedAd ttFeedAd = feedAds.get(index);

        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // render() is called before getAdView. The view is then detached from any previous parent,
        // because Android's addView throws IllegalStateException for a child that already has a
        // parent.
        ttFeedAd.render();
        View view = ttFeedAd.getAdView();
        if (view != null) {
            container.removeAllViews();
            if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            container.addView(view);
        }
    }

    @Override
    public void reset() {
        // Each held ad is destroyed and the list is emptied, so renderAd returns early until the
        // next successful load stores a new list.
        if (feedAds != null) {
            for (TTFeedAd ad : feedAds) {
                ad.destroy();
            }
            feedAds.clear();
        }
        super.reset();
    }

    @Override
    public void onAdClicked(View view, int type) {
        // These interface methods forward click and show to the base notify methods. The two
        // render callbacks below do nothing.
        notifyClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        notifyShow();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

    }
}
