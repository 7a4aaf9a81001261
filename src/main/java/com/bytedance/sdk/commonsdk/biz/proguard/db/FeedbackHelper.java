/*
 * Holds feedback contact details as a process-wide singleton, and builds the email intent used by
 * DiscountManager's feedback popup. Setters return the instance so configuration can be chained.
 * getEmail and getPhone throw a RuntimeException when their value was never set, so feedback
 * features depend on configuration running first. The email body begins with Android, app and
 * device details from buildDeviceInfo.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.db;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonui.R;

public class FeedbackHelper {
    private static FeedbackHelper instance;

    private String phone;
    private String email;

    private String website;
    private String weibo;
    private String qq;
    private String wechat;
    private String title;

    private boolean enabled;

    private FeedbackStyle style = FeedbackStyle.STYLE_DEFAULT;

    public enum FeedbackStyle {
        STYLE_DEFAULT,
        STYLE_COMPARISON_TWO_ROW,
        STYLE_COMPARISON_ONE_ROW
    }


    /**
     * Throws instead of returning null, so buildEmailIntent and anything that formats the address
     * also throw until setEmail has stored a non-empty value.
     */
    public String getEmail() {
        if (email == null) {
            throw new RuntimeException("未配置邮箱！");
        }
        return email;
    }

    public String getPhone() {
        if (phone == null) {
            throw new RuntimeException("未配置电话！");
        }
        return phone;
    }


    private FeedbackHelper() {
    }

    public synchronized static FeedbackHelper getInstance() {
        if (null == FeedbackHelper.instance) {
            FeedbackHelper.instance = new FeedbackHelper();
        }

        return FeedbackHelper.instance;
    }

    /**
     * Builds "KEY=value" lines for Android release, app version and label, brand and model. If the
     * package lookup fails, the version and app name are left out and the APP_VERSION_NAME label
     * stays empty.
     */
    private String buildDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("ANDROID_VERSION=");
        sb.append(Build.VERSION.RELEASE);
        sb.append("\n");
        sb.append("APP_VERSION_NAME=");

        try {
            PackageInfo packageInfo = SdkManager.getInstance().getContext().getPackageManager().getPackageInfo(SdkManager.getInstance().getContext().getPackageName(),
                    PackageManager.GET_META_DATA);

            sb.append(packageInfo.versionName);
            sb.append("\nAPP_NAME=");
            sb.append(SdkManager.getInstance().getContext().getString(packageInfo.applicationInfo.labelRes));
        } catch (PackageManager.NameNotFoundException ex) {

        }

        sb.append("\n");
        sb.append("BRAND=");
        sb.append(Build.BRAND);
        sb.append("\n");
        sb.append("PHONE_MODEL=");
        sb.append(Build.MODEL);
        sb.append("\n");

        return sb.toString();
    }

    public String getTitle() {
        return title;
    }

    private Intent lastIntent = null;

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to email apps; subject and body come from
     * string resources, with device info placed before the prompt text.
     */
    public Intent buildEmailIntent() {
        Uri uri = Uri.parse("mailto:" + getEmail());
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, SdkManager.getInstance().getContext().getString(R.string.advice_problem));
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildDeviceInfo() + SdkManager.getInstance().getContext().getString(R.string.prease_describe_adviceandproblem));

        lastIntent = sendIntent;

        return lastIntent;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWebsite() {
        return website;
    }

    public FeedbackStyle getStyle() {
        return style;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getQq() {
        return qq;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Null or empty input is ignored, so an earlier address stays in place; setPhone, by contrast,
     * stores any value, including null.
     */
    public FeedbackHelper setEmail(String email) {
        if (!TextUtils.isEmpty(email)) {
            this.email = email;
        }
        return this;
    }

    public FeedbackHelper setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public FeedbackHelper setWebsite(String website) {
        this.website = website;
        return this;
    }


    public FeedbackHelper setStyle(FeedbackStyle style) {
        this.style = style;
        return this;
    }

    public FeedbackHelper setWeibo(String weibo) {
        this.weibo = weibo;
        return this;
    }

    public FeedbackHelper setQq(String qq) {
        this.qq = qq;
        return this;
    }

    /**
     * The address the feedback thread puts before a picture uploaded to Huawei storage.
     */
    public FeedbackHelper setWechat(String wechat) {
        this.wechat = wechat;
        return this;
    }


    public void reset(String channel) {
    }
}
