/*
 * Shows a URL in a full-screen WebView with a back button, an optional title and a progress bar.
 * start packs the URL and title into intent extras. onCreate reads the URL before initViews loads
 * it, and then setupWebView applies the settings. It also installs clients that keep link clicks
 * inside the WebView and drive the progress bar.
 */
package com.lordavia.commonui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class LordaviaWebViewActivity extends CommonBaseActivity {

    private String url;
    private WebView webView;
    private ProgressBar progressBar;

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);//设置缩放按钮
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setSupportZoom(false);
        //启用支持插件的
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // Replaces the whole default user agent with this fixed string.
        webSettings.setUserAgentString("electronic-music-pads-webview");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true stops the system from
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value, for example 40, makes the bar visible
                // again if it was hidden and sets it to 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });
    }


    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty title keeps whatever title the layout already shows.
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(url);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context, such as an application
     * context.
     */
    public static void start(Context context, String url, String title) {
        context.startActivity(new Intent(context, LordaviaWebViewActivity.class)
                .putExtra("EXTRA_URL", url)
                .putExtra("EXTRA_TITLE", title)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lordavia_web_view);
        new WebChromeClient();
        // Must be read before initViews, which passes this field to loadUrl.
        url = getIntent().getStringExtra("EXTRA_URL");
        initViews();
        setupWebView();
    }
}
