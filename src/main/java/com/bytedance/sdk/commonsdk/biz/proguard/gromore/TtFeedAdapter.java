/*
 * Shows a single GroMore feed ad inside a host container. attachView sizes and requests the ad,
 * keeps the first ad returned in feedAd, and passes it to renderFeedAd. renderFeedAd binds dislike
 * and render listeners and starts template rendering. On render success the listener swaps the
 * container's contents for the ad view. The container, feedAd and the listeners are shared state
 * that the load callbacks reach only after attachView has issued its request, and reset destroys
 * the current ad.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseRewardAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

/**
 * GroMore 信息流模板广告适配器。
 *
 */
public class TtFeedAdapter extends BaseRewardAd {

    /**
     * Host for the rendered express view. The dislike and render callbacks read this field, so
     * attachView must assign it before those callbacks run.
     */
    private ViewGroup container;

    /**
     * First ad of the latest successful load. It is set in onFeedAdLoad, read by renderFeedAd and
     * onRenderSuccess, and destroyed by reset.
     */
    private TTFeedAd feedAd;

    /**
     * Loader created once per adapter from the constructor's context; every attachView call issues
     * its request through it.
     */
    private TTAdNative adLoader;

    public TtFeedAdapter(Context context, String adId, int adIndex) {
        super(context, adId);
        setAdNameValue("tt_gromore");
        adLoader = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * The ad unit id sent in the slot is simply the adId given to the base class.
     */
    private String getCodeId() {
        return adId;
    }

    /**
     * Dislike handling empties the whole host container when the user picks a reason, which
     * removes the ad. Cancel and show are ignored.
     */
    private TTAdDislike.DislikeInteractionCallback createDislikeCallback() {
        TTAdDislike.DislikeInteractionCallback dislikeCallback = new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                container.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {
            }
        };
        return dislikeCallback;
    }

    /**
     * Click and render failure are forwarded to the base notifications. Show is only logged here,
     * so this adapter reports no show event from this path.
     */
    private MediationExpressRenderListener createRenderListener() {
        MediationExpressRenderListener renderListener = new MediationExpressRenderListener() {

            @Override
            public void onAdClick() {
                Log.d("TT_Gromore_Native", "feed express click");
                TtFeedAdapter.this.notifyClicked();
            }

            @Override
            public void onAdShow() {
                Log.d("TT_Gromore_Native", "feed express show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("TT_Gromore_Native", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
                TtFeedAdapter.this.notifyError("Tou Tiao Native Ad render fail!");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("TT_Gromore_Native", "feed express render success");
                if (feedAd != null) {
                    // The view added is feedAd.getAdView(), not the view parameter, and only when
                    // feedAd is still set. removeAllViews first makes the ad the container's sole
                    // child.
                    View expressView = feedAd.getAdView();
                    container.removeAllViews();
                    container.addView(expressView);
                }
            }

        };
        return renderListener;
    }

    /**
     * Precondition: a load must already have filled feedAd, otherwise this only logs and returns.
     */
    private void renderFeedAd() {
        if (feedAd == null) {
            Log.i("TT_Gromore_Native", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // 设置dislike回调
        feedAd.setDislikeCallback(BaseAd.getActivity(context), createDislikeCallback());
        // If there is no mediation manager, or it reports a non-template ad, nothing is rendered
        // and no success or error is notified.
        MediationNativeManager manager = feedAd.getMediationManager();
        if (manager != null) {
            if (manager.isExpress()) { // 模板样式
                // 模板渲染
                feedAd.setExpressRenderListener(createRenderListener());
                feedAd.render();
            }
        }
    }

    /**
     * Runs the base reset first, then destroys the SDK ad if one was loaded.
     */
    @Override
    public void reset() {
        super.reset();
        if (feedAd != null) {
            feedAd.destroy();
        }
    }

    @Override
    public void attachView(ViewGroup container) {
        super.attachView(container);

        // Width in dp: an expected width of 0 means use the full screen width, for example 1080 px
        // at density 3.0 gives 360 dp. A negative expected width, or a result of 0, falls back to
        // 300 dp.
        float screenDensity = context.getResources().getDisplayMetrics().density;
        int adContainerWidth = context.getResources().getDisplayMetrics().widthPixels;
        int expectedWidthDp = getExpectedWidth() == 0 ? (int) (adContainerWidth / screenDensity)
        : getExpectedWidth();
        if (expectedWidthDp <= 0) {
            expectedWidthDp = 300;
        }

        // The slot asks for one ad with the computed dp width and a height of 0. Image size is in
        // screen pixels. The mediation extras carry per-network options (video autoplay settings,
        // download confirm policies, a video duration range of 1000 to 2000) keyed by the strings
        // the mediation layer reads.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getCodeId())
                .setExpressViewAcceptedSize(expectedWidthDp, 0)
                .setImageAcceptedSize(adContainerWidth, 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder()
                                .downloadAppConfirmPolicy(2)
                                .build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build();

        // 请求广告，对请求回调的广告作渲染处理
        notifyRequest();
        // notifyRequest is sent before the asynchronous load, and onError reports the SDK's code
        // and message through notifyError.
        adLoader.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            // 广告数据下发三方失败
            @Override
            public void onError(int errCode, String errMsg) {
                Log.d("TT_Gromore_Native", "feed load fail, errCode: " + errCode + ", errMsg: " + errMsg);
                notifyError(String.format("Load Tou Tiao Native Ad failed. Code:%d, Msg:%s", errCode, errMsg));
            }

            // 广告数据下发三方成功
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // Only the first ad is used. An empty or null list is just logged, so the base
                // class gets neither a loaded nor an error notification in that case.
                if (ads != null && ads.size() > 0) {
                    Log.d("TT_Gromore_Native", "feed load success");
                    feedAd = ads.get(0);
                    renderFeedAd();
                } else {
                    Log.d("TT_Gromore_Native", "feed load success, but list is null");
                }
            }
        });

        this.container = container;
    }
}
