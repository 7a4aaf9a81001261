package com.bytedance.sdk.commonsdk.biz.proguard.ads;

/**
 * Listener of one ad. The ads call onClick, onError and onLoad; the loader and the screens listen
 * under their own names, which the defaults reach, so an error always gets to
 * BaseAdLoader.onAdFailed and its retry.
 */
public interface AdCallback {

    default void onClick() {
    }

    default void onError(String message) {
        onAdFailed(message);
    }

    default void onLoad() {
        onAdLoaded();
    }

    default void onAdLoaded() {
    }

    default void onAdFailed(String message) {
        onAdError(message);
    }

    default void onAdError(String message) {
    }

    default void onAdShown() {
    }

    default void onAdShow() {
    }

    /**
     * An interstitial or reward video was closed.
     */
    default void onAdClose() {
    }
}
