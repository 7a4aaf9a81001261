/*
 * Tracks whether the app has any started activity and holds the flags that AdBaseActivity reads
 * and changes from its onStart and onStop to decide when to show interstitial, resume and rating
 * prompts. The inner ActivityCounter, registered in onCreate, counts started activities. A rise
 * from zero marks a fresh start and clears the background flag, and a drop back to zero marks
 * entry into the background. Ads configuration arrives through onConfigLoaded and is passed on to
 * the ads manager.
 */
package com.lordavia.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.lordavia.ad.AdsConfigHelper;
import com.lordavia.ad.strategy.AdsConfig;

public class AdBaseApplication extends MultiDexApplication implements AdsConfigHelper.ConfigCallback {

    private ActivityCounter activityCallbacks;

    /**
     * Set each time the started-activity count rises from zero, including after a return from the
     * background; AdBaseActivity clears it in onStart right after reading it.
     */
    private boolean freshStart = false;

    private boolean interstitialEnabled = false;

    private boolean skipFlag = false;

    private boolean entryBackground = false;

    /**
     * Set by every AdBaseActivity.onStart and turned into skipOnce by the next onStop, so while it
     * is true an activity has started and not yet stopped.
     */
    private boolean skipActivity = false;

    private boolean skipOnce = false;
    private void markFreshStart() {
        freshStart = true;
    }

    @Override
    public void onConfigLoaded(AdsConfig config, boolean fromRemote) {
        Log.d("AdBaseApplication", "onConfigurationLoaded,remote:"+fromRemote);
        AdsManager.getInstance().updateConfig(config);
        // The manager is updated in both cases, but only a config that did not come from the
        // remote source triggers the broadcast.
        if (!fromRemote) {
            Intent intent = new Intent("com.lordavia.ad.action.configuration.load");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onUpdateNeeded() {
    }


    public void markEnteredBackground() {
        entryBackground = true;
    }

    public void clearEntryBackground() {
        entryBackground = false;
    }

    public boolean isSkipActivity() {
        return skipActivity;
    }

    public boolean isSkipOnce() {
        return skipOnce;
    }

    public boolean isFreshStart() {
        return freshStart;
    }

    public boolean isEntryBackground() {
        return entryBackground;
    }

    public boolean isInterstitialEnabled() {
        return interstitialEnabled;
    }

    /**
     * Clears every skip flag and the background flag together; AdBaseActivity calls it when
     * returning with an activity result, so that return is not treated as a resume.
     */
    public void resetSkipState() {
        Log.d("AdBaseApplication", "ad base application reset- skip for some activity");
        skipActivity = false;
        entryBackground = false;
        skipOnce = false;
        skipFlag = false;
    }

    private class ActivityCounter implements ActivityLifecycleCallbacks {

        /**
         * Counts activities between onActivityStarted and onActivityStopped. The next activity
         * starts before the previous one stops, so moving from A to B goes 1, 2, 1 and never
         * reaches zero; only leaving the app counts as background.
         */
        private int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedCount == 0) {
                markFreshStart();
                clearEntryBackground();
            }
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                markEnteredBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    public void setInterstitialEnabled(boolean interstitialEnabled) {
        this.interstitialEnabled = interstitialEnabled;
    }

    public void clearFreshStart() {
        freshStart = false;
    }

    public void markSkipActivity() {
        skipActivity = true;
    }

    /**
     * Moves the marker from skipActivity to skipOnce, which AdBaseActivity.onStart reads on the
     * next start to run its delayed-prompt path.
     */
    public void markSkipOnce() {
        skipActivity = false;
        skipOnce = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdsManager.getInstance().setHook(new AdsManager.AdsHook() {
        });
        // The instance is kept so onTerminate can unregister the same object.
        registerActivityLifecycleCallbacks(activityCallbacks = new ActivityCounter());
    }

    @Override
    public void onTerminate() {
        if (activityCallbacks != null) {
            unregisterActivityLifecycleCallbacks(activityCallbacks);
        }
        super.onTerminate();
    }
}
