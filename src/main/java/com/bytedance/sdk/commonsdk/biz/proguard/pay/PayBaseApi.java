package com.bytedance.sdk.commonsdk.biz.proguard.pay;

/**
 * 普通支付接口
 */
public interface PayBaseApi extends PayChannel {

}
