/*
 * Runs the launch screen: once the privacy dialog is accepted it may do first-launch SDK setup,
 * waits for the ad configuration broadcast or a 2-second timeout, checks permissions on
 * non-overseas builds, then renders a splash ad and leaves. Every path out goes through goToMain,
 * which several Handler timers (a 2-second general timeout, a 5-second ad-load timeout and a
 * 1-second post-click close) and the ad listener race to call. The navigatedToMain flag lets only
 * the first call act, and adClickPending holds navigation back while a clicked ad is in front.
 * When started with the resume-splash action it uses the second splash strategy and finishes
 * without starting MainActivity.
 */
package com.lordavia.thermometerhygrometer.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.BaseAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdLoaderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.SplashAd;
import com.lordavia.core.component.PermissionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.PermissionUtils;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.core.AdBaseApplication;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.userdatacollection.core.entiy.UpdateData;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity implements PermissionListener {
    
    /**
     * Set when the denied-permissions dialog sends the user to app settings; onResume clears it
     * and loads the ad once.
     */
    private boolean returnedFromSettings = false;
    /**
     * Created on the thread that builds the activity; every timer runnable is posted here, so
     * cancelTimeout and cancelAdTimeout can remove them.
     */
    private Handler handler = new Handler();
    /**
     * One-shot guard: once true, goToMain does nothing, so the competing timers and listener
     * callbacks navigate and finish at most once.
     */
    private boolean navigatedToMain = false;
    /**
     * Cleared when the activity is launched with the resume-splash action; then the second
     * strategy is used and goToMain only finishes.
     */
    private boolean launchMainOnFinish = true;
    private View loadingView;
    /**
     * Resolved in loadSplashAd so the onLoad callback can paint the container with it.
     */
    private int backgroundColor = 0;
    private BaseAdLoader splashAd;
    /**
     * Held weakly; loadSplashAd falls back to the 2-second timeout when the reference is null or
     * cleared.
     */
    private WeakReference<ViewGroup> adContainer;
    /**
     * Created lazily; it unregisters itself and nulls this field on its first broadcast, so
     * onDestroy unregisters only a receiver that never fired.
     */
    private BroadcastReceiver configReceiver;
    private PrivacyPolicyManager updateChecker = new PrivacyPolicyManager();
    /**
     * True from an ad click until the user returns; while set, goToMain is a no-op so the ad's
     * target is not cut off.
     */
    private boolean adClickPending;
    
    /**
     * Continues at once when ad configuration is already loaded; otherwise whichever comes first,
     * the configuration broadcast or the 2-second timeout, decides the path.
     */
    private void waitForConfiguration() {
        if (AdsManager.getInstance().isConfigLoaded()) {
            requestPermissionsOrLoadAd();
        } else {
            if (configReceiver == null) {
                configReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Unregistering and nulling the field first keeps onDestroy from
                        // unregistering the same receiver a second time.
                        unregisterReceiver(configReceiver);
                        configReceiver = null;
                        // The pending timeout must go, or it would navigate away while the ad is
                        // still loading.
                        cancelTimeout();
                        requestPermissionsOrLoadAd();
                    }
                };
            }
            registerReceiver(configReceiver, new IntentFilter(
                    "com.lordavia.ad.action.configuration.load"));
            scheduleTimeout(2000);
        }
    }
    
    /**
     * Needs API 23 for checkSelfPermission and requestPermissions. With nothing missing, or when
     * shouldRequestPermissions declines, it goes straight to the ad; otherwise the answer arrives
     * in onRequestPermissionsResult under request code 1024.
     */
    @TargetApi(23)
    private void requestMissingPermissions() {
        List<String> requiredPermissions = getAllPermissions();
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }
        if (listPermissionsNeeded.size() == 0) {
            loadSplashAd();
        } else {
            if (shouldRequestPermissions(listPermissionsNeeded)) {
                String[] array = new String[listPermissionsNeeded.size()];
                listPermissionsNeeded.toArray(array);
                requestPermissions(array, 1024);
            } else {
                loadSplashAd();
            }
        }
    }
    
    /**
     * When a location permission is among the missing ones, the location key is checked first; the
     * result returned comes from the general "last_request" key.
     */
    private boolean shouldRequestPermissions(List<String> permissions) {
        if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            checkRequestTime("KEY_LOCATION_REQUEST_LAST_PERMISSION_TIME");
        }
        return checkRequestTime("last_request");
    }
    
    /**
     * Removes any queued general timeout first, so at most one is ever pending.
     */
    private void scheduleTimeout(long time) {
        cancelTimeout();
        handler.postDelayed(timeoutRunnable, time);
    }
    
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            goToMain();
        }
    };
    
    /**
     * Clears both timers, then gives the selected ad 5 seconds to load before navigating.
     */
    private void scheduleAdTimeout() {
        cancelTimeout();
        cancelAdTimeout();
        handler.postDelayed(adTimeoutRunnable, 5000);
    }
    
    private Runnable adTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Navigates only while the current ad is still unloaded; once an ad has loaded,
            // navigation waits for its ready or error callback.
            if (splashAd != null && splashAd.getCurrentAd() != null
                    && !splashAd.getCurrentAd().isLoaded()) {
                cancelTimeout();
                goToMain();
            }
        }
    };
    
    /**
     * Chooses the strategy by launch mode and falls back to the 2-second timeout when the strategy
     * is missing, hidden, or the container is gone. Otherwise it builds a loader through
     * AdLoaderFactory, attaches the listener and renders into the container or its parent.
     */
    private void loadSplashAd() {
        backgroundColor = ContextCompat.getColor(this, R.color.ad_background);
        AdStrategy strategy = null;
        if (!launchMainOnFinish) {
            strategy = AdsManager.getInstance().findStrategy(SPLASH_2_STRATEGY);
        } else {
            strategy = AdsManager.getInstance().findStrategy(SPLASH_STRATEGY);
        }
        if (strategy == null) {
            scheduleTimeout(2000);
            return;
        }
        if (!strategy.isShow() || adContainer == null || adContainer.get() == null) {
            scheduleTimeout(2000);
            return;
        }
        
        splashAd = AdLoaderFactory.create(strategy);
        
        splashAd.setListener(new BaseAdLoader.Listener() {
            @Override
            public void onAdSelected(final BaseAd ad) {
                if (ad instanceof com.bytedance.sdk.commonsdk.biz.proguard.ads.CachedAd) {
                    ((com.bytedance.sdk.commonsdk.biz.proguard.ads.CachedAd) ad).setSize(1);
                }
                if (ad instanceof SplashAd) {
                    final SplashAd splash = (SplashAd) ad;
                    // Listeners already on the ad are cleared, so only this activity's callbacks
                    // react to it.
                    splash.clearListeners();
                    splash.addListener(new SplashAd.SplashReadyListener() {
                        @Override
                        public void onClick() {
                            // A click holds navigation and schedules adCloseRunnable for 1 second
                            // later; if the click opens another screen, onPause removes that
                            // runnable and onResume navigates on return.
                            adClickPending = true;
                            handler.postDelayed(adCloseRunnable, 1000);
                            // For this one ad name, the click is also handed to the provider of
                            // the same name, together with the ad's tag.
                            if (splash.getAdName().equals("tuia")) {
                                String providerTag = splash.getTag();
                                AdsManager.getInstance()
                                        .findProviderByName("tuia").handleClick(SplashActivity.this, providerTag);
                            }
                        }
                        
                        @Override
                        public void onError(String msg) {
                            Log.e("SplashActivity", msg);
                            cancelAdTimeout();
                            // Most ads navigate at once on error; for this one ad name the
                            // activity stays, and in resume mode it only marks
                            // MainActivity.vlionSplashFinished.
                            if (!splash.getAdName().equals("vlion")) {
                                goToMain();
                            } else {
                                if (!launchMainOnFinish) {
                                    MainActivity.vlionSplashFinished = true;
                                }
                            }
                        }
                        
                        @Override
                        public void onLoad() {
                            // Loading cancels the 5-second ad timeout, so from here on navigation
                            // depends on onReady or onError.
                            cancelAdTimeout();
                            if (AdsManager.getInstance().isAllowedAd("facebook")
                                    && adContainer != null && adContainer.get() != null) {
                                adContainer.get().setBackgroundColor(backgroundColor);
                            }
                        }
                        
                        @Override
                        public void onReady() {
                            // For the same special ad name, ready works like error: it never
                            // navigates and only marks the flag in resume mode.
                            if (splash.getAdName().equals("vlion")) {
                                if (!launchMainOnFinish) {
                                    MainActivity.vlionSplashFinished = true;
                                }
                            } else {
                                goToMain();
                            }
                        }
                    });
                }
                // Armed for every selected ad, whether it is a SplashAd or not.
                scheduleAdTimeout();
            }
            
            @Override
            public void onNoAd() {
                // With no ad available, the 2-second fallback still takes the user on.
                scheduleTimeout(2000);
            }
        });
        splashAd.setTargetClass(MainActivity.class);
        // When this provider is allowed, the ad renders into the container's parent rather than
        // the container itself.
        if (AdsManager.getInstance().isAllowedAd("tt")) {
            ViewGroup topParent = (ViewGroup) adContainer.get().getParent();
            splashAd.renderAd(topParent);
        } else {
            splashAd.renderAd(adContainer.get());
        }
    }
    
    /**
     * Nothing in this method adds to the list, so it returns an empty list; the store-launcher
     * checks run but do not change it. The denial checks below therefore loop over nothing and
     * return false.
     */
    private List<String> getBasePermissions() {
        List<String> permissions = new ArrayList<>();
        if (!com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isOverseas()) {
            com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isXiaomi();
        }
        return permissions;
    }
    
    private List<String> getExtraPermissions() {
        List<String> permissions = new ArrayList<>();
        return permissions;
    }
    
    private static final String SPLASH_STRATEGY = "splash";
    private static final String SPLASH_2_STRATEGY = "splash2";
    
    /**
     * Merges base then extra permissions in order and drops duplicates: base [A, B] with extra [B,
     * C] gives [A, B, C]. A fresh mutable list is returned, so callers may add to it.
     */
    private List<String> getAllPermissions() {
        List<String> basePermissions = getBasePermissions();
        List<String> extraPermissions = getExtraPermissions();
        List<String> allPermissions = new ArrayList<>(basePermissions.size()
                + extraPermissions.size());
        if (basePermissions.size() > 0) {
            for (String permission : basePermissions) {
                if (!allPermissions.contains(permission)) {
                    allPermissions.add(permission);
                }
            }
        }
        if (extraPermissions.size() > 0) {
            for (String permission : extraPermissions) {
                if (!allPermissions.contains(permission)) {
                    allPermissions.add(permission);
                }
            }
        }
        return allPermissions;
    }
    
    /**
     * Null or length-mismatched arrays are logged and treated as granted, so the flow continues to
     * the ad. Only base permissions are judged, and one missing from the results is ignored:
     * results {A: denied} with base [A] gives false, and with base [] gives true.
     */
    private boolean allPermissionsGranted(String[] permissions, int[] grantResult) {
        if (null == permissions || null == grantResult || permissions.length != grantResult.length) {
            Log.e("SplashActivity", "check permissions granted error: wrong params");
            return true;
        }
        List<String> base = getBasePermissions();
        Map<String, Integer> checkPermissionResult = new HashMap<>(permissions.length);
        for (int i = 0; i < permissions.length; i++) {
            checkPermissionResult.put(permissions[i], grantResult[i]);
        }
        for (String permission : base) {
            Integer state = checkPermissionResult.get(permission);
            if (null != state) {
                if (PackageManager.PERMISSION_DENIED == state) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * A base permission counts as permanently denied when no rationale should be shown and it is
     * still not granted.
     */
    private boolean hasPermanentlyDenied() {
        List<String> list = getBasePermissions();
        for (String permission : list) {
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (!rationale) {
                if (!PermissionUtils.checkPermission(permission, this)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean isAnyPermissionDenied() {
        List<String> list = getBasePermissions();
        for (String permission : list) {
            if (!PermissionUtils.checkPermission(permission, this)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Resets MainActivity.vlionSplashFinished on every real navigation, starts MainActivity only
     * in normal launch mode, and always fades out and finishes.
     */
    private void goToMain() {
        if (!navigatedToMain && !adClickPending) {
            navigatedToMain = true;
            MainActivity.vlionSplashFinished = false;
            if (launchMainOnFinish) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }
    
    private void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }
    
    private void cancelAdTimeout() {
        handler.removeCallbacks(adTimeoutRunnable);
    }
    
    /**
     * Fires 1 second after a click if the click is still pending; onPause removes it, leaving
     * onResume to navigate.
     */
    private Runnable adCloseRunnable = new Runnable() {
        @Override
        public void run() {
            if (adClickPending) {
                adClickPending = false;
                goToMain();
            }
        }
    };
    
    /**
     * Non-overseas builds go through the permission check first; overseas builds load the ad
     * directly.
     */
    private void requestPermissionsOrLoadAd() {
        if (!com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isOverseas()) {
            requestMissingPermissions();
        } else {
            if (com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher.getInstance().isOverseas()) {
                loadSplashAd();
            }
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed for both key down and key up, so it cannot close the splash.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * The dialog cannot be cancelled, so one of the buttons must be chosen. OK opens this app's
     * details settings and sets returnedFromSettings so onResume loads the ad; Cancel loads the ad
     * at once.
     */
    void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.request_permissions)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:"
                                        + getPackageName()));
                                startActivity(intent);
                                returnedFromSettings = true;
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                loadSplashAd();
                            }
                        }).show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Privacy limits apply until the stored agreement flag is true; a missing flag counts as
        // not agreed.
        SharedPreferences pp = getSharedPreferences("udc_default_prefers", Context.MODE_PRIVATE);
        boolean enabled = pp.getBoolean("udc_user_has_agreed", false);
        com.bytedance.sdk.commonsdk.biz.proguard.prefs.AppState.getInstance().setPrivacyLimited(!enabled);

        // On release builds the release flag is written once; later launches see it set and skip
        // this.
        if (!getAppPreferences().getBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_RELEASE, false)
                && MyApplication.isReleaseBuild()) {
            SharedPreferences.Editor editor = getAppPreferences().edit();
            editor.putBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_RELEASE, true);
            editor.apply();
        }
        loadingView = findViewById(R.id.loading_ll);
        adContainer = new WeakReference<ViewGroup>((ViewGroup) findViewById(R.id.ad_splash_container));
        Intent intent = getIntent();
        // The resume-splash action switches to the second strategy and suppresses starting
        // MainActivity.
        if (intent != null && "MVT_ACTION_RESUME_SPLASH_SHOW".equals(intent.getAction())) {
            launchMainOnFinish = false;
        }
        List<String> permissions = getAllPermissions();
        // Added only to the fresh list handed to the privacy dialog, not to the permission check.
        permissions.add(Manifest.permission.QUERY_ALL_PACKAGES);

        updateChecker
                .showPrivacyDialog(this, true, permissions)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // On acceptance, setup runs 300 ms later on the handler; if declined, the
                        // activity finishes.
                        if (aBoolean) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication application = (MyApplication) getApplication();
                                    // Only on first launch are the SDKs started and the launch
                                    // marked done. An update check then runs on the io scheduler,
                                    // is observed on the main thread and prints any error, and the
                                    // ads manager is started before waiting for configuration.
                                    if (application.isFirstLaunch()) {
                                        Application app = getApplication();
                                        com.bytedance.sdk.commonsdk.biz.proguard.sdk.SdkInitializer.getInstance().start(app);
                                        com.bytedance.sdk.commonsdk.biz.proguard.sdk.SdkHelper.start(app, "huaweiProd");
                                        application.onFirstLaunchDone();
                                        updateChecker
                                                .checkUpdate(SplashActivity.this, 1, "huaweiProd")
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe(new io.reactivex.functions.Consumer<UpdateData>() {
                                                    @Override
                                                    public void accept(UpdateData updateData) throws Exception {
                                                    }
                                                }, new io.reactivex.functions.Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        throwable.printStackTrace();
                                                    }
                                                });
                                        AdsManager.getInstance().start();
                                    }
                                    waitForConfiguration();
                                }
                            }, 300);
                        } else {
                            finish();
                        }
                    }
                });
        // Set synchronously during onCreate, before the privacy dialog answers.
        com.bytedance.sdk.commonsdk.biz.proguard.prefs.AppState.getInstance().setColdStart(true);
    }
    
    @Override
    protected void onDestroy() {
        // Ad resources are released before the activity goes away.
        if (splashAd != null) {
            splashAd.destroyAds();
        }
        // Non-null only if the configuration broadcast never arrived, because the receiver nulls
        // itself when it fires.
        if (configReceiver != null) {
            unregisterReceiver(configReceiver);
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        if (splashAd != null) {
            splashAd.pauseAd();
        }
        // With a click pending, the close timer is removed, so navigation waits for onResume
        // instead of firing while the ad's target is in front.
        if (adClickPending) {
            handler.removeCallbacks(adCloseRunnable);
        }
        super.onPause();
    }
    
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu,
            int deviceId) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All requested base permissions granted loads the ad; a permanent or ordinary denial
        // shows the settings dialog; anything else goes straight to MainActivity.
        if (requestCode == 1024) {
            if (allPermissionsGranted(permissions, grantResults)) {
                loadSplashAd();
            } else if (hasPermanentlyDenied()) {
                showPermissionDeniedDialog();
            } else {
                if (isAnyPermissionDenied()) {
                    showPermissionDeniedDialog();
                } else {
                    goToMain();
                }
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Coming back from settings loads the ad once; the flag is cleared first so later resumes
        // do not reload.
        if (returnedFromSettings) {
            returnedFromSettings = false;
            loadSplashAd();
        }
        // Returning after an ad click clears the hold and navigates at once.
        if (adClickPending) {
            adClickPending = false;
            goToMain();
        }
        if (splashAd != null) {
            splashAd.resumeAd();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Skip state is reset on each start, but only when the application is an
        // AdBaseApplication.
        if (getApplication() instanceof AdBaseApplication) {
            ((AdBaseApplication) getApplication()).resetSkipState();
        }
    }
    
}
