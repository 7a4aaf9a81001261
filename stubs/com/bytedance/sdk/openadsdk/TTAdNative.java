// Stand-in for the CSJ / GroMore ad loader (com.bytedance.sdk.openadsdk.TTAdNative). There is no ad service here,
// so every load answers "no fill": the listener's error callback with NO_FILL, posted to the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

/**
 * Never loads an ad. Each load method uses the slot only to log its code id and posts error 204 to
 * the listener's failure callback on the main thread. No success, cache or render callback is ever
 * called, and the splash timeout is ignored, unlike the SDK.
 */
public class TTAdNative {

    /** Error code of a request that got no ad. */
    public static final int NO_FILL = 204;

    private void noFill(AdSlot slot, final NoFill answer) {
        Log.d("TTAdNative", "no fill for code id " + slot.getCodeId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.send(NO_FILL, "no fill");
            }
        });
    }

    private interface NoFill {
        void send(int code, String msg);
    }

    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        noFill(slot, (code, msg) -> listener.onSplashLoadFail(new CSJAdError(code, msg)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        noFill(slot, listener::onError);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        noFill(slot, listener::onError);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        noFill(slot, listener::onError);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        noFill(slot, listener::onError);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
