/*
 * Loads a Twitter share page, passed in the SHARE_URL extra, into a WebView and shows a loading
 * overlay while each page loads. When navigation reaches the tweet-complete address, it shows a
 * success toast, returns RESULT_OK and closes. A missing or empty URL closes the activity at once,
 * without setting any layout.
 */
package com.lordavia.thermometerhygrometer.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lordavia.xiaomi.thermometerhygrometer.R;

/**
 * 使用webview打开twitter分享页面.
 */

public class TwitterShareActivity extends FragmentActivity {

    private WebView webView;
    private View loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String shareUrl = getIntent().getStringExtra("SHARE_URL");
        if (TextUtils.isEmpty(shareUrl)) {
            finish();
        } else {
            setContentView(R.layout.activity_twitter_share);
            webView = (WebView) findViewById(R.id.web_view);
            // The client is set before loadUrl so that the first page's start and finish events
            // reach the overlay handlers.
            webView.setWebViewClient(new TwitterWebViewClient());
            loadingLayout = findViewById(R.id.loading_layout);
            webView.loadUrl(shareUrl);
        }
    }

    /**
     * Declared as an inner class so it can reach loadingLayout and the activity's setResult and
     * finish.
     */
    class TwitterWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This is a substring match, so any URL containing that path counts as success.
            // Returning true stops the WebView from loading it.
            if (url.contains("twitter.com/intent/tweet/complete")) {
                Toast.makeText(getApplicationContext(), getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
                return true;
            } else {
                // Returning false lets the WebView load every other URL itself.
                return false;
            }
        }
    }
}
