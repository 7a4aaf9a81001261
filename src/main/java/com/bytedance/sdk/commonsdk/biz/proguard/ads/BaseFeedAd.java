package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Feed ads for a list: loadAds requests them, the listener hears how many arrived, and renderAd
 * puts the one at an index into a row's container.
 */
public abstract class BaseFeedAd extends CachedAd implements ViewRenderer {
    private static final long LOAD_TIMEOUT_MILLIS = 5000;

    protected Context context;
    protected String codeId;
    protected String tag;
    private FeedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> notifyError("Load feed ad timeout.");

    public BaseFeedAd(Context context, String codeId, String tag) {
        this.context = context;
        this.codeId = codeId;
        this.tag = tag;
    }

    protected boolean canLoad() {
        return canRefresh();
    }

    protected boolean hasLoadedAds() {
        return isLoaded();
    }

    /**
     * A request that has no answer in time counts as failed.
     */
    protected void startTimeout() {
        handler.postDelayed(timeout, LOAD_TIMEOUT_MILLIS);
    }

    protected void stopTimeout() {
        handler.removeCallbacks(timeout);
    }

    public FeedListener getListener() {
        return listener;
    }

    public void setListener(FeedListener listener) {
        this.listener = listener;
    }

    /**
     * Width in dp of each ad; 0 means the screen width.
     */
    public int getExpressWidth() {
        return 0;
    }

    public void loadAds(ViewGroup container, int maxCount) {
        loadFeed(container, maxCount);
    }

    public void loadFeed(ViewGroup container, int maxCount) {
    }

    public void renderAd(ViewGroup container, int index) {
        showFeed(container, index);
    }

    public void showFeed(ViewGroup container, int index) {
    }

    @Override
    public void renderView(ViewGroup container, int index) {
        renderAd(container, index);
    }

    public interface FeedListener {
        void onLoaded(BaseFeedAd ad, int count);
    }
}
