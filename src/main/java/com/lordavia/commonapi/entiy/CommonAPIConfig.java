/*
 * Holds the app's API settings, which can be created only through the nested Build because the
 * constructor is private. Build wraps a single CommonAPIConfig, and its setters write straight
 * into that instance. build() checks the required fields before returning it. Each
 * IGetAppBaseBosUrlObservable registered through addAppBaseBosUrl is stored under its key and
 * supplies an Observable of BaiduToken.
 */
package com.lordavia.commonapi.entiy;

import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CommonAPIConfig {

    private static final long serialVersionUID = 1L;
    private String mAppKey; // 应用Key
    private String mSecretKey; //应用密钥
    private String channel; //渠道，必填
    private String version; //版本号，必填
    /**
     * Defaults to true, so SSO stays on unless setSSO(false) is called.
     */
    private boolean isSSO = true; // 是否是单点登录
    private String applicationId;
    /**
     * 0 means "not set": build() rejects it, so a real version code must be non-zero.
     */
    private int versionCode = 0;
    private String baiduHeadBaseBosUrl; //百度存储头像的Bos前缀Url
    private String baiduFeedbackBaseBosUrl; //百度存储反馈图片的Bos前缀Url
    private String huaweiHeadBaseBosUrl; //华为存储头像的Bos前缀Url
    private String huaweiFeedbackBaseBosUrl; //华为存储反馈图片的Bos前缀Url
    /**
     * Keyed by the tokenKey passed to addAppBaseBosUrl; registering the same key twice keeps only
     * the later observable.
     */
    private Map<String, IGetAppBaseBosUrlObservable> appBaseBosUrlMap = new HashMap<>();

    /**
     * Returns the map itself, not a copy, so a caller's changes affect this config.
     */
    public Map<String, IGetAppBaseBosUrlObservable> getAppBaseBosUrlMap() {
        return appBaseBosUrlMap;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getBaiduFeedbackBaseBosUrl() {
        return baiduFeedbackBaseBosUrl;
    }

    public String getBaiduHeadBaseBosUrl() {
        return baiduHeadBaseBosUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getHuaweiFeedbackBaseBosUrl() {
        return huaweiFeedbackBaseBosUrl;
    }

    public String getHuaweiHeadBaseBosUrl() {
        return huaweiHeadBaseBosUrl;
    }

    public String getSecretKey() {
        return mSecretKey;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isSSO() {
        return isSSO;
    }

    private CommonAPIConfig(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Every setter mutates the one wrapped instance and returns this for chaining. Calling build()
     * twice returns the same object, and setters used after build() change the config already
     * handed out.
     */
    public static class Build {

        private final CommonAPIConfig commonAPIConfig;

        public static Build create(String applicationId) {
            return new Build(applicationId);
        }

        private Build(String applicationId) {
            commonAPIConfig = new CommonAPIConfig(applicationId);
        }


        /**
         * A null key or value is stored as given, because HashMap accepts both.
         */
        public Build addAppBaseBosUrl(String tokenKey, IGetAppBaseBosUrlObservable baseBosUrlObservable) {
            commonAPIConfig.appBaseBosUrlMap.put(tokenKey, baseBosUrlObservable);
            return this;
        }

        /**
         * Checks run in a fixed order (applicationId, app key, secret key, channel, version,
         * versionCode), and the first failure throws a RuntimeException naming that field. The
         * storage URL fields, the SSO flag and the map are not validated. For example, a builder
         * given an applicationId and setAppKey("k", "") fails at the mSecretKey check.
         */
        public CommonAPIConfig build() {
            if (TextUtils.isEmpty(commonAPIConfig.applicationId)) {
                throw new RuntimeException("CommonAPIConfig 配置出错，applicationId 不能为空");
            }
            if (TextUtils.isEmpty(commonAPIConfig.mAppKey)) {
                throw new RuntimeException("CommonAPIConfig 配置出错，mAppKey 不能为空");
            }
            if (TextUtils.isEmpty(commonAPIConfig.mSecretKey)) {
                throw new RuntimeException("CommonAPIConfig 配置出错，mSecretKey 不能为空");
            }
            if (TextUtils.isEmpty(commonAPIConfig.channel)) {
                throw new RuntimeException("CommonAPIConfig 配置出错，channel(渠道) 不能为空");
            }
            if (TextUtils.isEmpty(commonAPIConfig.version)) {
                throw new RuntimeException("CommonAPIConfig 配置出错，version（版本号） 不能为空");
            }
            if (commonAPIConfig.versionCode == 0) {
                throw new RuntimeException("CommonAPIConfig 配置出错，versionCode（版本号） 未设置");
            }
            return commonAPIConfig;
        }

        /**
         * 设置渠道
         */
        public Build setAppChannel(String channel) {
            commonAPIConfig.channel = channel;
            return this;
        }

        /**
         * 设置应用key及密钥
         */
        public Build setAppKey(String appKey, String secretKey) {
            commonAPIConfig.mAppKey = appKey;
            commonAPIConfig.mSecretKey = secretKey;
            return this;
        }

        /**
         * 设置百度存储BseUrl地址
         */
        public Build setBaiduBaseBosUrl(String headBaseBosUrl, String feedbackBaseBosUrl) {
            commonAPIConfig.baiduHeadBaseBosUrl = headBaseBosUrl;
            commonAPIConfig.baiduFeedbackBaseBosUrl = feedbackBaseBosUrl;
            return this;
        }

        /**
         * 设置华为存储BseUrl地址
         */
        public Build setHuaweiBaseBosUrl(String headBaseBosUrl, String feedbackBaseBosUrl) {
            commonAPIConfig.huaweiHeadBaseBosUrl = headBaseBosUrl;
            commonAPIConfig.huaweiFeedbackBaseBosUrl = feedbackBaseBosUrl;
            return this;
        }

        /**
         * 是否是单点登录
         */
        public Build setSSO(boolean isSSO) {
            commonAPIConfig.isSSO = isSSO;
            return this;
        }

        /**
         * 设置版本号
         */
        public Build setVersion(String version) {
            commonAPIConfig.version = version;
            return this;
        }

        /**
         * 设置版本Code
         */
        public Build setVersionCode(int versionCode) {
            commonAPIConfig.versionCode = versionCode;
            return this;
        }


    }

    /**
     * Implementations supply a BaiduToken stream for a key in appBaseBosUrlMap; this class only
     * stores them and never subscribes.
     */
    public interface IGetAppBaseBosUrlObservable {
        Observable<BaiduToken> getObservable();
    }

}
