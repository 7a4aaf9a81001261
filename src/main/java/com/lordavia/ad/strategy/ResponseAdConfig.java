/*
 * Holds the response envelope of an ad config request, with the error code, error message and data
 * all kept as raw strings.
 */
package com.lordavia.ad.strategy;

/**
 * 获取广告配置后返回的对象
 */
public class ResponseAdConfig {
    public String errCode;
    public String errMsg;
    public String data;


    public ResponseAdConfig(){}
}
