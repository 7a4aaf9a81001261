package com.bytedance.sdk.commonsdk.biz.proguard.login;

/**
 * 支付宝登录服务
 */
public  interface AliLoginService extends LoginService {

}
