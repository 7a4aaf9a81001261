package com.lordavia.userdatacollection.core.utils;

import android.app.Activity;
import android.content.Context;

import com.lordavia.commonui.LordaviaWebViewActivity;

/**
 * The web page of the consent module: the common web page screen (EXTRA_URL, EXTRA_TITLE).
 */
public class WebViewActivity extends LordaviaWebViewActivity {

    public static void open(Activity activity, String url, String title) {
        start(activity, url, title);
    }

    public static void start(Context context, String url) {
        start(context, url, null);
    }
}
