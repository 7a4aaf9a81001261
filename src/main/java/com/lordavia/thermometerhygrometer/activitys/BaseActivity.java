package com.lordavia.thermometerhygrometer.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Menu;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.BaseAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.xiaomi.thermometerhygrometer.R;

/**
 * Base of the app's screens: the app preferences, the permission-request throttle, the options
 * menu with the ad action, and the interstitial shown by that action and by the resume hook.
 */
public abstract class BaseActivity extends CommonBaseActivity {
    /**
     * While true, pages leave their texts as they are.
     */
    public boolean skipUiUpdate = false;

    protected BaseAdLoader.Listener interstitialListener = new BaseAdLoader.Listener() {
    };

    public SharedPreferences getAppPreferences() {
        return getSharedPreferences(LocationPrefs.APP_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when a request stored under key may be made now (at most once every two days); the
     * time is then stored.
     */
    protected boolean checkRequestTime(String key) {
        return shouldRequestPermission(key);
    }

    /**
     * The screens' receivers hear only the app's own and the system's broadcasts.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }

    protected void onActionAd() {
        AdsManager.getInstance().showAdIfAllowed(this, "interstitial", interstitialListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
