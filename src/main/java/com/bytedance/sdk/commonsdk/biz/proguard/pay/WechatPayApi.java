/*
 * WeChat channel: PayDesk checks app installation here, and PayManager forwards intents to it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.content.Intent;

/**
 * 微信支付接口
 */
public interface WechatPayApi extends PayChannel {
    boolean isWXAppInstalled();

    void sendWechatIntent(Intent intent);
}
