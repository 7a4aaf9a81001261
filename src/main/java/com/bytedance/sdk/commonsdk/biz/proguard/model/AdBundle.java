/*
 * Combines an ad's data, its request and its status with an expiry value, and serves the AdEntity
 * interface mostly by passing each getter on to one of those three parts. isInvalid and
 * isAvailable decide whether the bundle can be used. Both run stricter checks when the ad data is
 * cacheable. The getters use the fields without null checks, so they throw NullPointerException
 * until all three parts are set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.adtype.ClickableAd;
import com.bytedance.sdk.commonsdk.biz.proguard.adtype.InteractiveAd;
import com.bytedance.sdk.commonsdk.biz.proguard.adtype.RewardAd;
import com.bytedance.sdk.commonsdk.biz.proguard.entity.AdCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.entity.AdEntity;
import com.bytedance.sdk.commonsdk.biz.proguard.data.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.data.AdStatus;

import java.util.List;

import org.json.JSONObject;

public class AdBundle implements AdEntity {
    /**
     * A value of zero always marks the bundle invalid. For cacheable ad data, any value of zero or
     * below also marks it invalid.
     */
    public long expireTime;

    public com.bytedance.sdk.commonsdk.biz.proguard.data.AdData adInfo;
    public AdRequest request;
    public AdStatus status;

    public AdCallback callback;

    /**
     * This leaves every reference null and expireTime at 0, so isInvalid returns true until the
     * fields are assigned.
     */
    public AdBundle() {
    }

    public AdBundle(long expireTime,@NonNull com.bytedance.sdk.commonsdk.biz.proguard.data.AdData ad,  @NonNull AdRequest request, @NonNull AdStatus status) {
        this.expireTime = expireTime;
        this.adInfo = ad;
        this.request = request;
        this.status = status;
    }

    public boolean isAvailable() {
        if (isInvalid()) {
            return false;
        } else {
            // Cacheable data also needs a non-empty creative id, a request that is a RewardAd and
            // a status that is an InteractiveAd. Non-cacheable data only needs to be a
            // ClickableAd.
            if (adInfo.isCacheable()) {
                return adInfo instanceof ClickableAd
                        && !TextUtils.isEmpty(adInfo.getCreativeId())
                        &&request instanceof RewardAd
                        && status instanceof InteractiveAd;
            } else {
                return adInfo instanceof ClickableAd ;
            }
        }
    }

    public boolean isInvalid() {
        if (expireTime == 0L || adInfo == null || request == null || status == null) {
            return true;
        }
        // Example: with expireTime -5, cacheable data is invalid, while non-cacheable data passes
        // this check.
        return adInfo.isCacheable() && expireTime <= 0;
    }

    @Override
    public boolean isCached() {
        return adInfo.isCacheable();
    }

    @Override
    public String getUrl() {
        return adInfo.getUrl();
    }

    @Override
    public AdRequest getRequest() {
        return request;
    }

    @Override
    public com.bytedance.sdk.commonsdk.biz.proguard.data.AdData getAdData() {
        return adInfo;
    }

    @Override
    public int getSourceType() {
        // A status source type of 2 overrides the ad data's own value. Any other value falls back
        // to the ad data.
        if (status.getSourceType() == 2) {
            return 2;
        }
        return adInfo.getSourceType();
    }

    @Override
    public AdStatus getStatus() {
        return status;
    }

    @Override
    public String getSlotId() {
        return adInfo.getSlotId();
    }

    @Override
    public String getId() {
        return request.getId();
    }

    @Override
    public String getCreativeId() {
        return adInfo.getCreativeId();
    }

    @Override
    public String getDesc() {
        // Returns null when the ad data has no material instead of throwing.
        if (adInfo.getMaterial() != null) {
            return adInfo.getMaterial().getTitle();
        }
        return null;
    }

    @Override
    public boolean isRewarded() {
        return request.isRewarded();
    }

    @Override
    public boolean isFinished() {
        return status.isFinished();
    }

    @Override
    public int getStatusCode() {
        return request.getStatusCode();
    }

    @Override
    public String getMessage() {
        return request.getMessage();
    }

    @Override
    public long getDuration() {
        return adInfo.getDuration();
    }

    @Override
    public JSONObject getExtraJson() {
        return request.getExtraJson();
    }

    @Override
    public JSONObject getInfoJson() {
        return adInfo.getInfoJson();
    }

    @Override
    public JSONObject getResponseJson() {
        return request.getResponseJson();
    }

    @Override
    public Object getResponseData() {
        return  request.getResponseData();
    }

    @Override
    public JSONObject getConfigJson() {
        return adInfo.getConfigJson();
    }

    @Override
    public List<String> getTrackUrls() {
        return adInfo.getTrackUrls();
    }

    @Override
    public int getPriority() {
        // Priority is the constant 0 whatever the wrapped parts hold.
        return 0;
    }

    @Override
    public long getTimestamp() {
        return adInfo.getTimestamp();
    }
}
