// Stand-in for the CSJ ad SDK's native ad type (com.bytedance.sdk.openadsdk.TTNativeAd): only its render
// listener type is used.
package com.bytedance.sdk.openadsdk;

public interface TTNativeAd {

    interface ExpressRenderListener {
    }
}
