// Stand-in for the CSJ ad SDK's feed ad (com.bytedance.sdk.openadsdk.TTFeedAd); never delivered here.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd extends TTNativeAd {

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    View getAdView();

    void setExpressRenderListener(ExpressRenderListener listener);

    void render();

    void destroy();

    MediationNativeManager getMediationManager();
}
