/*
 * Lists the login methods that LoginStatistics writes into its log lines.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.login;

/**
 * 登录方式（统计用）
 */
public enum LoginType {
    OPEN_QQ, OPEN_WEIXIN, OPEN_ALIPAY, PHONE_NO, EMAIL, UNDEFINED
}
