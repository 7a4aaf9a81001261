/*
 * Builds share intents for text, images and videos and routes them to a chosen platform. shareApp
 * and shareVideo both pass into shareContent, which sets the MIME type and payload by ContentType.
 * It then maps the Platform to package names through getPackagesForPlatform and launches the first
 * matching activity directly. When there is no package list, no match, or the lookup throws, it
 * shows the system chooser instead. extraShareText is mutable static state read by every
 * buildShareText call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.commonsdk.biz.proguard.rating.PlayStoreHelper;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    public enum Platform{
        SMS,
        EMAIL,
        FACEBOOK,
        TWITTER,
        GOOGLE_PLUS,
        YOUTUBE,
        SharePlatform,
        INSTAGRAM,
        OTHER
    }

    public enum ContentType{
        APP,
        IMAGE,
        VIDEO,
        CONTENT
    }

    private static String youtubePackage = "com.google.android.youtube";
    private static String googlePlusPackage = "com.google.android.apps.plus";
    private static String facebookPackage = "com.facebook.katana";
    private static String instagramLitePackage = "com.instagram.androidfrewsvb";
    private static String instagramPackage = "com.instagram.android";
    /**
     * Appended as its own line by buildShareText whenever non-null, so a value set once affects
     * every later share until it is reset.
     */
    public static String extraShareText = null;

    /**
     * The lines are the app name, then share_content formatted with the app name, then
     * extraShareText if set; when hasStoreUrl is true, the store URL is added last with no
     * trailing newline.
     */
    public static String buildShareText(Context context, boolean hasStoreUrl){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(context.getString(R.string.app_name));
        stringBuffer.append("\n");
        stringBuffer.append(context.getString(com.lordavia.xiaomi.thermometerhygrometer.R.string.share_content,context.getString(R.string.app_name)));
        stringBuffer.append("\n");
        if (extraShareText != null) {
            stringBuffer.append(extraShareText);
            stringBuffer.append("\n");
        }
        if(hasStoreUrl){
            stringBuffer.append(PlayStoreHelper.getStoreUrl(context));
        }
        return stringBuffer.toString();
    }

    /**
     * Returns null for OTHER and for every platform without a case here (SMS, EMAIL, TWITTER,
     * SharePlatform), which shareContent treats as having no direct target.
     */
    private static List<String> getPackagesForPlatform(Platform shareType){
        List<String> packageList = new ArrayList<>();
        switch (shareType){
            case FACEBOOK: {
                packageList.add(facebookPackage);
                return packageList;
            }

            case GOOGLE_PLUS: {
                packageList.add(googlePlusPackage);
                return packageList;
            }
            case YOUTUBE: {
                packageList.add(youtubePackage);
                return packageList;
            }
            case INSTAGRAM:{
                // Both Instagram packages are accepted; whichever appears first in the query
                // results is launched.
                packageList.add(instagramLitePackage);
                packageList.add(instagramPackage);
                return packageList;
            }
            case OTHER: {
                return null;
            }
            default: {
                break;
            }
        }
        return null;
    }

    /**
     * 分享应用
     * @param context
     * @param platform
     */
    public static void shareApp(Context context, Platform platform) {
        String shareContent = buildShareText(context, true);
        shareContent(context, platform, ContentType.CONTENT, shareContent);
    }

    /**
     * 分享指定内容
     * @param context
     * @param platform
     */
    public static void shareContent(Context context, Platform platform ,ContentType type, String content) {
        // content is the text itself for APP and CONTENT, but a file path for VIDEO and IMAGE,
        // which is turned into a FileProvider content URI under a fixed authority.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        switch (type) {
            case APP:
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                break;
            case VIDEO:
                intent.setType("video/*");
                Uri uri = FileProvider.getUriForFile(context,"com.lordavia.xiaomi.thermometerhygrometer.minions.fileProvider",new File(content));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                break;
            case IMAGE:
                intent.setType("image/*");
                // setFlags replaces all flags.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uriForFile = FileProvider.getUriForFile(context,"com.lordavia.xiaomi.thermometerhygrometer.minions.fileProvider",new File(content));
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                break;
            case CONTENT: {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, content);
                break;
            }
        }
        List<String> packageList = getPackagesForPlatform(platform);
        if(packageList != null && packageList.size() > 0){
            // Any exception from the lookup or from startActivity is swallowed, and control falls
            // through to the chooser.
            try {
                List<ResolveInfo> shareApps = context.getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo resolveInfoForAction : shareApps) {
                    if(packageList.contains(resolveInfoForAction.activityInfo.packageName)){
                        // Google+ 只使用 GatewayActivity，其余平台取第一个匹配项
                        if(!packageList.contains(googlePlusPackage) || resolveInfoForAction.activityInfo.name.contains("GatewayActivity")){
                            intent.setClassName(resolveInfoForAction.activityInfo.packageName, resolveInfoForAction.activityInfo.name);
                            context.startActivity(intent);
                            return;
                        }
                        // Reached when the first package match is rejected, which happens only for
                        // the Google+ list on an entry that is not a GatewayActivity; the loop
                        // stops and the chooser is shown rather than trying later entries.
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }

        // The unsupported-mode toast appears for every platform except OTHER that reaches this
        // point, including SMS and EMAIL, which never have a package list, before the chooser
        // opens.
        if(platform != Platform.OTHER){
            Toast.makeText(context, com.lordavia.xiaomi.thermometerhygrometer.R.string.not_support_share_mode, Toast.LENGTH_LONG).show();
        }
        context.startActivity(Intent.createChooser(intent, "Share to"));


    }

    /**
     * 分享视频
     * @param context
     * @param platform
     * @param path
     */
    public static void shareVideo(Context context, Platform platform, String path){
        // Every handled platform makes the same shareContent call with VIDEO; SMS, EMAIL, TWITTER
        // and SharePlatform fall to the default and throw RuntimeException.
        switch (platform){
            case FACEBOOK: {
                shareContent(context, platform, ContentType.VIDEO, path);
                break;
            }
            case GOOGLE_PLUS: {
                shareContent(context, platform, ContentType.VIDEO, path);
                break;
            }
            case YOUTUBE: {
                shareContent(context, platform, ContentType.VIDEO, path);
                break;
            }
            case INSTAGRAM:{
                shareContent(context, platform, ContentType.VIDEO, path);
                break;
            }
            case OTHER: {
                shareContent(context, platform, ContentType.VIDEO, path);
                break;
            }
            default: {
                throw new RuntimeException("not supprot type:" + platform);
            }
        }
    }
}
