package com.bytedance.sdk.commonsdk.biz.proguard.login;

/**
 * QQ登录服务
 */
public  interface QqLoginService extends LoginService {
}
