/*
 * Requests one express banner from the ad SDK and places its view into a container supplied by the
 * caller. attachView starts the request with a 320x50 dp slot. The load callback keeps the first
 * returned ad and hands it to renderBanner, which wires click, show, render and dislike events
 * into the notify methods inherited from AdManager and then inserts the view. The container field
 * is shared with those callbacks, so attachView has to run before any of them fire. reset destroys
 * the held ad after the base reset.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.gromore;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Banner adapter for mediated express banners. attachView() stores the container and starts the
 * load, so every callback below writes into the last container passed there.
 */
public class BannerAdapter extends AdManager {

    private Context context;

    private ViewGroup container;

    private TTAdNative ttAdNative;

    private TTNativeExpressAd bannerAd;

    public BannerAdapter(Context context, String adId, int adCount) {
        super(context, adId);
        setAdNameValue("tt_gromore");
        this.context = context;
        // One native loader is created per adapter from the constructor's context and reused by
        // every later attachView call.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Runs from the load callback once bannerAd is set. Both listeners are attached before
     * getExpressAdView is read, so events from the view that is about to be inserted reach them.
     */
    private void renderBanner() {
        if (bannerAd != null) {
            //设置广告互动监听回调
            bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("TT_Gromore_banner", "banner clicked");
                    notifyClicked();
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("TT_Gromore_banner", "banner showed");
                    // The loaded notification is sent from the show event rather than from the
                    // load callback, so a caller receives loaded and show back to back when the
                    // banner first appears.
                    notifyLoaded();
                    notifyShow();
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d("TT_Gromore_banner", "banner renderFail, errCode" + code + ", errMsg: " + msg);
                    // A render failure reports only the message; the code goes to the log alone.
                    notifyError(msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    //返回view的宽高 单位 dp
                    Log.d("TT_Gromore_banner", "banner render success");
                    // A successful render replaces whatever the container holds with the rendered
                    // view. Unlike the insertion below, this path does not check container for
                    // null.
                    container.removeAllViews();
                    container.addView(view);
                }
            });
            //设置dislike弹窗
            bannerAd.setDislikeCallback(BaseAd.getActivity(context), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    Log.d("TT_Gromore_banner", "banner closed");
                    // Picking a dislike reason only empties the container. The ad object stays
                    // alive until reset destroys it.
                    container.removeAllViews();
                }

                @Override
                public void onCancel() {
                }
            });
            View bannerView = bannerAd.getExpressAdView();
            // If either the container or the express view is null, nothing is inserted and no
            // error is reported.
            if (container != null && bannerView != null) {
                //把Banner View 添加到ViewGroup中
                container.removeAllViews();
                bannerView.setBackgroundColor(Color.parseColor("#ffffff"));
                container.addView(bannerView);
            }
        } else {
            Log.d("TT_Gromore_banner", "请先加载广告或等待广告加载完毕后再展示广告");
            // Reached when renderBanner runs with no ad. The message matches the empty-list case
            // in the load callback.
            notifyError("Get Tou Tiao banner is empty.");
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Destroys the ad only if a load has succeeded at least once.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void attachView(ViewGroup viewGroup) {
        super.attachView(viewGroup);
        // Stored before the request starts because the render and dislike callbacks read it later.
        this.container = viewGroup;

        // The express size is given in dp. The image size is converted to pixels with dpToPx; at
        // density 3 this gives 960x150.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 50) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(GromoreAdProvider.dpToPx(context, 320), GromoreAdProvider.dpToPx(context, 50))
                .build();

        // Sent before the load call, so the request notification always comes before the error or
        // show notification for the same load.
        notifyRequest();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TT_Gromore_banner", "banner load fail: errCode: " + code + ", errMsg: " + message);
                notifyError(String.format("Load Tou Tiao banner failed. Code: %d, Msg: %s" , code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used. A null or empty list is reported as an error, with no
                // render attempt.
                if (ads != null && ads.size() > 0) {
                    Log.d("TT_Gromore_banner", "banner load success");
                    bannerAd = ads.get(0);
                    renderBanner();
                } else {
                    Log.d("TT_Gromore_banner", "banner load success, but list is null");
                    notifyError("Get Tou Tiao banner is empty.");
                }
            }
        });
    }
}
