/*
 * Loads a batch of up to three GroMore feed ads and renders each one into a shared container.
 * loadAds checks the base class's canLoad/isLoading state, builds a square template slot and
 * issues one request. The load callback destroys the previous batch, records each ad's position in
 * adIndexMap, and gives each ad its own render listener and dislike callback. Render success
 * appends views to adContainer, and a dislike records the ad's position in dislikedIndexes. reset
 * destroys the batch and clears the index map before the base reset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseBannerAd;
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * GroMore 信息流列表广告适配器。
 *
 */
public class TtFeedListAdapter extends BaseBannerAd implements TTNativeExpressAd.ExpressAdInteractionListener {

    /**
     * The batch from the latest successful load. It is destroyed when a new batch arrives or on
     * reset.
     */
    private List<TTFeedAd> feedAds;

    /**
     * Requested batch size, clamped to the range 1 to 3 by loadAds.
     */
    private int adCount = 0;

    /**
     * Maps each ad in the current batch to its position in the SDK's list. It is rebuilt for every
     * new batch, so positions refer only to the latest batch.
     */
    private HashMap<TTFeedAd, Integer> adIndexMap = new HashMap<>();

    private int slotIndex = 0;

    /**
     * Batch positions the user dismissed through dislike. Entries are only added; nothing in this
     * class removes them.
     */
    private Set<Integer> dislikedIndexes = new HashSet<>();

    private TTAdNative adLoader;

    /**
     * Target for rendered views. loadAds sets it before the request so the render listeners can
     * read it.
     */
    private ViewGroup adContainer;

    public TtFeedListAdapter(Context context, String adId, int adIndex) {
        super(context, adId);
        setAdNameValue("tt");
        adLoader = TTAdSdk.getAdManager().createAdNative(context);
        this.slotIndex = adIndex;
    }

    private void bindDislikeCallback(TTFeedAd ad, boolean express) {
        ad.setDislikeCallback(BaseAd.getActivity(context), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // removeAllViews on the ad view's parent clears every child of that parent, so
                // when ads share a container, disliking one removes all of them.
                ViewGroup container = (ViewGroup) ad.getAdView().getParent();
                if (container != null) {
                    container.removeAllViews();
                }
                // The position is looked up at selection time, so an ad from a batch already
                // replaced, with its map cleared, is not recorded.
                Integer index = adIndexMap.get(ad);
                if (index != null) {
                    dislikedIndexes.add(index);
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
     * Template render callbacks for each loaded ad. Click, show and render failure are forwarded;
     * render success adds the rendered view to the container.
     */
    private TTNativeAd.ExpressRenderListener createRenderListener() {
        MediationExpressRenderListener renderListener = new MediationExpressRenderListener() {

            @Override
            public void onAdClick() {
                Log.d("Gromore_NativeAdapter", "feed express click");
                TtFeedListAdapter.this.notifyClicked();
            }

            @Override
            public void onAdShow() {
                Log.d("Gromore_NativeAdapter", "feed express show");
                TtFeedListAdapter.this.notifyShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d("Gromore_NativeAdapter", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
                TtFeedListAdapter.this.notifyError("Tou Tiao Native Ad render fail!");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d("Gromore_NativeAdapter", "feed express render success");
                // Views are appended without clearing, so the container's order follows the order
                // renders finish, not list order, and views from earlier loads are not removed
                // here.
                if (adContainer != null && view != null) {
                    adContainer.addView(view);
                }
            }

        };
        return renderListener;
    }

    @Override
    public void loadAds(ViewGroup container, int count) {
        if (count <= 0) {
            return;
        }

        // When the base class refuses a new load, this reports loaded at once without any request.
        // A load already in flight makes the call return with nothing sent.
        if (canLoad()) {
            if (isLoading()) {
                return;
            }
            // Example: count 5 requests 3 ads, count 2 requests 2.
            this.adCount = count > 3 ? 3 : count;
            this.adContainer = container;

            float screenDensity = context.getResources().getDisplayMetrics().density;
            int adContainerWidth = context.getResources().getDisplayMetrics().widthPixels;
            // The same dp width rule as the single feed adapter: 0 means screen width divided by
            // density, and a result of 0 or less becomes 300 dp. The width is also used as the
            // accepted height, so the size is square, for example 360 by 360.
            int expectedWidthDp = getExpectedWidth() == 0 ? (int) (adContainerWidth / screenDensity)
                    : getExpectedWidth();
            if (expectedWidthDp <= 0) {
                expectedWidthDp = 300;
            }

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(expectedWidthDp, expectedWidthDp)
                    .setAdCount(this.adCount)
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
            // The loading flag is set by markLoading after the request call returns, and each
            // callback clears it before doing anything else.
            adLoader.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                // 广告数据下发三方失败
                @Override
                public void onError(int errCode, String errMsg) {
                    Log.d("Gromore_NativeAdapter", "feed load fail, errCode: " + errCode + ", errMsg: " + errMsg);
                    clearLoading();
                    notifyError(String.format("Load Tou Tiao native list failed. Code: %d, Msg: %s", errCode, errMsg));
                }

                // 广告数据下发三方成功
                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    clearLoading();
                    if (ads != null && ads.size() > 0) {
                        Log.d("Gromore_NativeAdapter", "feed load success");
                        // Loaded is reported before any ad renders. Render failures arrive later
                        // as separate errors.
                        notifyLoaded();
                        // The old batch is destroyed only once the new one has arrived, so earlier
                        // ads stay valid while a reload is pending.
                        if (feedAds != null) {
                            for (TTFeedAd oldAd : feedAds) {
                                oldAd.destroy();
                            }
                        }
                        adIndexMap.clear();
                        feedAds = ads;
                        // Each ad gets its own listener instance, dislike callback and position
                        // before render is started, so the callbacks can find its index.
                        for (int i = 0; i < ads.size(); i++) {
                            TTFeedAd ad = ads.get(i);
                            ad.setExpressRenderListener(createRenderListener());
                            bindDislikeCallback(ad, false);
                            adIndexMap.put(ad, i);
                            ad.render();
                        }
                    } else {
                        Log.d("Gromore_NativeAdapter", "feed load success, but list is null");
                        // Unlike the single feed adapter, an empty or null list is reported as an
                        // error.
                        notifyError("Load Tou Tiao native list failed. Empty ad list.");
                    }
                }
            });
            markLoading();

        } else {
            notifyLoaded();
        }
    }

    @Override
    public void reset() {
        // Destroys every ad in the batch, empties the list and the index map, then runs the base
        // reset. dislikedIndexes is left as is.
        if (feedAds != null) {
            for (TTFeedAd ad : feedAds) {
                ad.destroy();
            }
            feedAds.clear();
        }
        adIndexMap.clear();
        super.reset();
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The ExpressAdInteractionListener methods forward click, show and render failure to the
        // same base notifications the per-ad listener uses. Render success here does nothing.
        notifyClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
        notifyShow();
    }

    //模板广告渲染成功回调
    @Override
    public void onRenderSuccess(View view, float width, float height) {

    }

    //模板广告渲染失败的回调
    @Override
    public void onRenderFail(View view, String errorMsg, int code) {
        notifyError(errorMsg);
    }
}
