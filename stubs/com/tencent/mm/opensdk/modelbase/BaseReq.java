package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat OpenSDK (not available here): a request to WeChat. */
public abstract class BaseReq {
    public abstract int getType();
}
