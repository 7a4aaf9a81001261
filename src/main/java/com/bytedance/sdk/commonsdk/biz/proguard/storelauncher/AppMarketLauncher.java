/*
 * Sends the user to an app's store detail page, or to a feedback email, based on a distribution
 * channel string. init or detectChannel maps the channel to a numeric vendorType and to labels
 * kept in a Region. openStoreDetail then switches on vendorType to pick a store-specific opener.
 * Each opener first tries a market or store URI pinned to one store app through
 * openUrlWithPackage, and on a false result falls back to a web page or to an unpinned market URI.
 * The shared instance holds this state, so detectChannel should run before openStoreDetail or the
 * is* queries; until then vendorType stays 1.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.storelauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.region.Region;
import com.lordavia.core.R;

import java.util.List;

/**
 * Open market page.
 */
public class AppMarketLauncher {

    /**
     * Defaults to 1, so until a non-empty channel is detected, openStoreDetail takes the Google
     * Play path and isGooglePlay returns true.
     */
    private int vendorType = 1;
    /**
     * Set at the end of every detectChannel call to whether the channel ends with "free"; for
     * example "mi_free" gives true.
     */
    private boolean freeVersion = false;
    private static AppMarketLauncher instance;
    /**
     * Holds the labels written by detectChannel: getChannel reads its getRegion, which is paired
     * with setRegion, and getRegion reads its getCountry, which is paired with setCountry.
     */
    private Region channelInfo = new Region();

    /**
     * Lazily creates the shared instance, which carries no channel until init or detectChannel is
     * called on it.
     */
    public static AppMarketLauncher getInstance() {
        if (instance == null) {
            instance = new AppMarketLauncher();
        }
        return instance;
    }

    private Intent buildViewIntent(String url) {
        return new Intent("android.intent.action.VIEW", Uri.parse(url));
    }

    /**
     * Creates the shared instance if needed and applies the channel to it. Calling it again
     * re-runs detection on the same instance, and a non-empty channel overwrites the earlier
     * results.
     */
    public static void init(String channel) {
        if(instance == null){
            instance = new AppMarketLauncher();
        }

        instance.detectChannel(channel);
    }

    private boolean openUrl(Context pContentContext, String pUrl) {
        return openUrlWithPackage(pContentContext, pUrl, null);
    }

    /**
     * Returns false when a package is named but none of the activities that resolve the VIEW
     * intent belongs to it, and also when startActivity throws. Callers use that false to choose a
     * fallback. With a null or empty package, the system picks the handler.
     */
    private boolean openUrlWithPackage(Context pContentContext, String pUrl, String pPackageName) {
        Intent intent;
        intent = buildViewIntent(pUrl);
        boolean lResult = true;
        if (!TextUtils.isEmpty(pPackageName)) {
            // only open the url with this package if it can handle it
            List<ResolveInfo> resolveInfos =
                    pContentContext.getPackageManager().queryIntentActivities(intent, 0);
            boolean canOpen = false;
            for (ResolveInfo info : resolveInfos) {
                // setPackage runs only after a match is found, and it limits the launch to that
                // app's activities.
                if (info.activityInfo.packageName.equals(pPackageName)) {
                    intent.setPackage(pPackageName);
                    canOpen = true;
                    break;
                }
            }
            if (!canOpen) {
                return false;
            }
        }
        try {
            pContentContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            lResult = false;
        }
        return lResult;
    }

    public String getChannel() {
        return channelInfo.getRegion();
    }

    public String getRegion() {
        return channelInfo.getCountry();
    }

    /**
     * Type 8 comes from a google channel that contains intl. openStoreDetail has no case for 8, so
     * such builds open the generic market URI instead of the Google Play path.
     */
    public boolean isGooglePlay() {
        return vendorType == 1 || vendorType == 8;
    }

    public boolean isHuaweiIntl() {
        return vendorType == 7;
    }

    /**
     * Only type 10 counts. The gtd variant (11) and the intl variant (7) return false here, even
     * though openStoreDetail routes them to the same store.
     */
    public boolean isHuawei() {
        return vendorType == 10;
    }

    /**
     * True once detectChannel has stored "oversea": for google and samsung channels, and for oppo
     * or huawei channels that also contain intl.
     */
    public boolean isOverseas() {
        if(channelInfo != null){
            return "oversea".equals(channelInfo.getCountry());
        }
        return false;
    }

    public boolean isSamsung() {
        return vendorType == 9;
    }

    public boolean isVivo() {
        return vendorType == 5;
    }

    public boolean isXiaomi() {
        return vendorType == 2;
    }

    public void openGooglePlay(Context pContentContext, String pageName) {
        String url = "market://details?id=" + pageName;
        // prefer the Google Play app
        boolean result = openUrlWithPackage(pContentContext, url, "com.android.vending");
        // The web fallback's result is ignored, so when neither the store app nor a browser
        // handles the URL, nothing opens and no error is reported.
        if (!result) {
            // fall back to a browser
            url = "https://play.google.com/store/apps/details?id=" + pageName;
            this.openUrl(pContentContext, url);
        }
    }

    public void openHonorStore(Context pContentContext, String pageName) {
        String url = "market://details?id=" + pageName;
        // prefer the Honor store
        boolean result = this.openUrlWithPackage(pContentContext, url, "com.hihonor.appmarket");
        if (!result) {
            // openGenericMarket sends the same market URI without pinning a package, so any
            // installed handler for it may open it.
            this.openGenericMarket(pContentContext, pageName);
        }
    }

    public void openHuaweiStore(Context pContentContext, String pageName) {
        String url = "market://details?id=" + pageName;
        // prefer the Huawei store
        boolean result = this.openUrlWithPackage(pContentContext, url, "com.huawei.appmarket");
        if (!result) {
            this.openGenericMarket(pContentContext, pageName);
        }
    }

    /**
     * Each vendorType set by detectChannel picks one opener. Types without a case (6, 8, 13, 14,
     * 15 and 99) share the generic market path with Oppo and Vivo. For example, channel
     * "huawei_gtd" yields 11 and falls through to openHuaweiStore.
     */
    public void openStoreDetail(Context pContentContext, String pageName) {
        switch (vendorType) {
            case 1: // Google Play
                openGooglePlay(pContentContext, pageName);
                break;
            case 2: // Xiaomi
                openXiaomiStore(pContentContext, pageName);
                break;
            case 4: // Tencent
                this.openTencentStore(pContentContext, pageName);
                break;
            case 10: // Huawei
            case 11: // Huawei gtd
                openHuaweiStore(pContentContext, pageName);
                break;
            case 7: // Huawei international
                openHuaweiStore(pContentContext, pageName);
                break;
            case 3: // Oppo
                this.openGenericMarket(pContentContext, pageName);
                break;
            case 9: // Samsung
                this.openSamsungStore(pContentContext, pageName);
                break;
            case 12: // UC
                this.openWandoujiaStore(pContentContext, pageName);
                break;
            case 16: // Honor
                this.openHonorStore(pContentContext, pageName);
                break;
            case 5: // Vivo
            default:
                this.openGenericMarket(pContentContext, pageName);
                break;
        }

    }

    public void openGenericMarket(Context pContentContext, String pageName) {
        final String url = "market://details?id=" + pageName;
        openUrl(pContentContext, url);
    }

    public void openTencentStore(Context pContentContext, String pageName) {
        // prefer the Tencent store
        final String url = "market://details?id=" + pageName;
        boolean result = this.openUrlWithPackage(pContentContext, url, "com.tencent.android.qqdownloader");
        if (!result) {
            final String webUrl = "http://sj.qq.com/myapp/detail.htm?apkName=" + pageName;
            this.openUrl(pContentContext, webUrl);
        }
    }

    public void openSamsungStore(Context pContentContext, String pageName) {
        // prefer the Samsung store
        boolean result = this.openUrl(pContentContext, "samsungapps://ProductDetail/" + pageName);
        if (!result) {
            final String webUrl = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + pageName;
            Intent intent = this.buildViewIntent(webUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the other paths, this launch is outside a try block, so when nothing handles
            // the URL the exception reaches the caller. FLAG_ACTIVITY_NEW_TASK lets it start from
            // a non-activity context.
            pContentContext.startActivity(intent);
        }
    }

    public void openWandoujiaStore(Context pContentContext, String pageName) {
        String url = "market://details?id=" + pageName;
        // prefer the Wandoujia store
        boolean result = this.openUrlWithPackage(pContentContext, url, "com.wandoujia.phoenix2");
        if (!result) {
            this.openGenericMarket(pContentContext, pageName);
        }
    }

    public void openXiaomiStore(Context pContentContext, String pageName) {
        String url = "market://details?id=" + pageName;
        // prefer the Xiaomi store
        boolean result = this.openUrlWithPackage(pContentContext, url, "com.xiaomi.market");
        if (!result) {
            final String webUrl = "http://app.mi.com/details?id=" + pageName;
            this.openUrl(pContentContext, webUrl);
        }
    }

    public void sendFeedbackEmail(@NonNull Context pContentContext,
                                  @NonNull String address, @Nullable String invitation,
                                  @NonNull String title, @Nullable String body) {
        // SENDTO with a mailto URI narrows the choice to email apps, and the invitation text
        // becomes the chooser title.
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", address, null));
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.putExtra(Intent.EXTRA_TEXT, body);
        try {
            pContentContext.startActivity(Intent.createChooser(i, invitation));
        } catch (Exception e) {
            // When no email app can take the intent, the error is logged and a long toast showing
            // the un_find_email string appears instead.
            Log.e("sendFeedback", "mailToQuestion error.", e);
            Toast.makeText(pContentContext, R.string.un_find_email, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Matches by substring in a fixed order, and the first match wins, so the order changes
     * results. "honor_cn" hits the cn check before honor and becomes type 99 with label "other",
     * while "huawei_cn" becomes 10, and "xiaomi" matches mi. Every non-empty channel first resets
     * the country to "china". A null or empty channel leaves vendorType and channelInfo as they
     * were.
     */
    public void detectChannel(String channel) {
        if(!TextUtils.isEmpty(channel)) {
            channelInfo.setCountry("china");
            if (channel.contains("google")) {
                if(channel.contains("intl")) {
                    vendorType = 8;
                }else{
                    vendorType = 1;
                }
                channelInfo.setRegion("googleplay");
                channelInfo.setCountry("oversea");
            } else if (channel.contains("mi")) {
                vendorType = 2;
                channelInfo.setRegion("mi");
            } else if (channel.contains("oppo")) {
                vendorType = 3;
                if (channel.contains("intl")) {
                    channelInfo.setCountry("oversea");
                }
                channelInfo.setRegion("oppo");
            } else if (channel.contains("qq") || channel.contains("tencent")) {
                vendorType = 4;
                channelInfo.setRegion("tencent");
            } else if (channel.contains("huawei")) {
                // Starts at 10 and can be overridden. intl is checked before gtd, so
                // "huawei_intl_gtd" gives 7 with country "oversea".
                vendorType = 10;
                if(channel.contains("intl")){
                    vendorType = 7;
                    channelInfo.setCountry("oversea");
                } else if (channel.contains("gtd")) {
                    vendorType = 11;
                }
                channelInfo.setRegion("huawei");
            } else if (channel.contains("vivo")) {
                vendorType = 5;
                channelInfo.setRegion("vivo");
            } else if (channel.contains("samsung")) {
                vendorType = 9;
                channelInfo.setRegion("samsung");
                channelInfo.setCountry("oversea");
            } else if (channel.contains("alia")) {
                vendorType = 12;
                channelInfo.setRegion("uc");
            } else if (channel.contains("m360")) {
                vendorType = 13;
                channelInfo.setRegion("qihoo360");
            } else if (channel.contains("sogou")) {
                vendorType = 14;
                channelInfo.setRegion("sogou");
            } else if (channel.contains("lenovo")) {
                vendorType = 99;
                channelInfo.setRegion("lenovo");
            } else if (channel.contains("flyme")){
                vendorType = 15;
                channelInfo.setRegion("flyme");
            } else if (channel.contains("cn")){
                vendorType = 99;
                channelInfo.setRegion("other");
            } else if (channel.contains("honor")) {
                vendorType = 16;
                channelInfo.setRegion("honor");
            } else {
                // Unknown channels get type 6, which openStoreDetail routes to the generic market,
                // and both labels are set to "other".
                vendorType = 6;
                channelInfo.setCountry("other");
                channelInfo.setRegion("other");
            }
        }

        // Runs even for an empty channel. A null channel is treated as not free.
        freeVersion = channel != null && channel.endsWith("free");
    }

}
