package com.bytedance.sdk.commonsdk.biz.proguard.login;

/**
 * 微信登录服务
 */
public interface WeChatLoginService extends LoginService {

}
