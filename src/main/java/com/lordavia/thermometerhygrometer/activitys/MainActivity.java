/*
 * Runs the app's main screen. It shows a view pager of temperature, humidity, pressure and more
 * pages, plus an optional video page, under a header with the user, VIP state, location and a
 * discount countdown. A refresh goes requestLocationPermissions → checkGpsEnabled →
 * requestLocation, which saves coordinates in the location preferences and calls fetchWeather;
 * that starts WeatherFetchTask instances on a thread pool, which parse the JSON with Gson into
 * MyApplication's static Temp and Forecast and post numbered messages to MainHandler to redraw the
 * pages. The instance flag loadingWeather and the static weatherFetching drop a second refresh
 * while one is running. A free window, kept as a start time and a duration in the app preferences,
 * decides whether the forecast is requested; rewarded ads and a one-time registration grant extend
 * it.
 */
package com.lordavia.thermometerhygrometer.activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsProxy;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.BaseAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdLoaderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseAd;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.AdsManager;
import io.reactivex.disposables.Disposable;
import com.google.gson.Gson;
import com.lordavia.ad.strategy.AdStrategy;
import com.lordavia.commonapi.ConfigAPi;
import com.lordavia.commonapi.entiy.Discount;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.account.act.LoginActivity;
import com.lordavia.commonui.account.act.UserInfoActivity;
import com.lordavia.commonui.dialog.AdProgressDialog;
import com.lordavia.commonui.vip.act.BeComeVipActivity;
import com.lordavia.core.component.AdBaseActivity;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.thermometerhygrometer.PermissionTipDialog;
import com.lordavia.thermometerhygrometer.adapter.MyPagerAdapter;
import com.lordavia.thermometerhygrometer.appwidget.NewAppWidget;
import com.lordavia.thermometerhygrometer.bean.Forecast;
import com.lordavia.thermometerhygrometer.bean.Temp;
import com.lordavia.thermometerhygrometer.dialog.BottomExitDialogFragment;
import com.lordavia.thermometerhygrometer.dialog.EzDialog;
import com.lordavia.thermometerhygrometer.fragment.AirpFragment;
import com.lordavia.thermometerhygrometer.fragment.HumFragment;
import com.lordavia.thermometerhygrometer.fragment.MoreFragment;
import com.lordavia.thermometerhygrometer.fragment.TempFragment;
import com.lordavia.thermometerhygrometer.view.DefaultDialog;
import com.lordavia.thermometerhygrometer.view.MyViewPager;
import com.lordavia.commonui.view.VpSwipeRefreshLayout;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * Static, so it outlives any one instance. When onCreate finds it true, it clears it and
     * finishes at once without inflating the layout, so only the next creation builds the screen.
     */
    public static boolean restartPending;
    public static boolean vlionSplashFinished;
    /**
     * Read from the "app.server" system property, with the public weather host as the fallback.
     * The same value builds the request URLs in startFetcher and recognizes their responses by
     * prefix in WeatherFetchTask, so both places must agree on it.
     */
    private static final String WEATHER_BASE = System.getProperty("app.server", "https://api.openweathermap.org");
    /**
     * Static because WeatherFetchTask, a static nested class, must clear it. fetchWeather sets it
     * just before starting the tasks, and each task's onPostExecute clears it, so it turns false
     * as soon as the first of the two requests completes.
     */
    public static boolean weatherFetching; // 是否正在获取天气数据
    private LinearLayout mainLayout, countdownLayout;
    private MyViewPager viewPager;
    private RadioButton tabTemp, tabHum, tabAirp, tabMore, tabVideo, selectedTab;
    private LinearLayout locationLayout;
    private ImageView locationIcon, avatarView;
    private ProgressBar locationProgress;
    private TextView locationText, userNameView, becomeVipView, vipExpireView, vipIconView, countText;
    private int[] tabIcons = {R.drawable.tab_temp, R.drawable.tab_hum, R.drawable.tab_airp, R.drawable.tab_more};
    private int[] tabIconsWithVideo = {R.drawable.tab_temp, R.drawable.tab_hum, R.drawable.tab_airp,
            R.drawable.tab_temp, R.drawable.tab_more};
    private PermissionTipDialog permissionDialog;
    private LocationManager locationManager = null;
    private MyPagerAdapter pagerAdapter = null;
    /**
     * The four base pages in pager order: temperature 0, humidity 1, pressure 2, more 3. The
     * adapter is built from this list, and the video page is inserted afterwards.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<Fragment> pendingFragments = new ArrayList<>();
    private LinearLayout adsContainer;
    public VpSwipeRefreshLayout swipeRefresh;
    private boolean loadingLocation = false;
    /**
     * True while a location lookup is running. fetchWeather, refreshWeatherIfNeeded and the
     * pull-to-refresh listener all back off while it is set. It is cleared when a fix is used,
     * when the single-update request fails, or by message 114.
     */
    private boolean loadingWeather = false;
    private String weatherUrl, forecastUrl;
    private Handler handler; // 线程会回传消息的handler
    private BaseAdLoader bannerLoader;
    private AlertDialog vipDialog; // vip提示对话框
    private AdProgressDialog progressDialog;
    /**
     * Set by the progress dialog's cancel listener. showRewardAd resets it, and the ad's onLoad
     * checks it so a cancelled wait does not end in the ad being shown.
     */
    private boolean adCancelled;
    /**
     * Set when the discount banner is tapped while logged out. onStart consumes it once after the
     * login screen returns and fetches the discount only if a login actually happened.
     */
    private boolean pendingLogin; // 是否需要获取优惠
    /**
     * Index 0 serves the network provider and index 1 the GPS provider in requestLocation. Each
     * removes only itself on its first callback, and onDestroy removes both so that an unanswered
     * request stops calling back.
     */
    private LocationResultListener[] locationListeners = new LocationResultListener[]{new LocationResultListener(), 
            new LocationResultListener()};
    
    // 倒计时及用户状态广播接收器
    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles three kinds of broadcast. A countdown update carries the remaining
            // milliseconds. A hide action stops and hides the countdown. Any other action is
            // treated as a user or mode change, which redraws the user header and may also reload
            // weather.
            if ("ACTION_UPDATE_COUNTDOWN".equals(intent.getAction())) {
                // 更新倒计时
                long countDownTime = intent.getLongExtra("EXTRA_COUNTDOWN", -1);
                // The -1 default for a missing extra, and zero or negative values, are skipped, so
                // an expired or absent countdown is never drawn.
                if (countDownTime > 0) {
                    com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getInstance().showCountDown(MainActivity.this, countdownLayout,
                            countDownTime, null);
                }
            } else if ("ACTION_HIDDEN_COUNT_DOWN_VIEW".equals(intent.getAction())) {
                // 隐藏倒计时
                com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getInstance().cancelCountDown();
                if (countdownLayout != null){
                    countdownLayout.setVisibility(View.GONE);
                }
            }else {
                // EXTRA_USER_CHANGE_TYPE selects the follow-up. 3 reloads the saved location. 1 or
                // 4 runs a fresh location refresh. A missing extra reads as 0 and only redraws the
                // header.
                updateUserView();
                if (intent.getIntExtra("EXTRA_USER_CHANGE_TYPE", 0) == 3) {
                    loadSavedLocation();
                } else if (intent.getIntExtra("EXTRA_USER_CHANGE_TYPE", 0) == 1
                        || intent.getIntExtra("EXTRA_USER_CHANGE_TYPE", 0) == 4) {
                    refreshWeatherIfNeeded();
                }
                // updateTeenagerMode recomputes djEnabled first, so refreshTeenagerTab then adds
                // or removes the video page to match the new value.
                if ("ACTION_TEENAGER_CHANGE".equals(intent.getAction())){
                    // 青少年模式状态变更
                    updateTeenagerMode();
                    refreshTeenagerTab();
                }
            }
        }
    };
    /**
     * Turns the KEY_FREE_COUNT flag off once the free window has run out, using the start time and
     * duration written by grantFreeCount. Nothing happens while the start time is 0. A duration of
     * 0 means a fixed one-hour window. When that hour ends, the duration is also set to 1, so
     * later checks take the second branch, which stays expired. MainHandler calls this after each
     * forecast response.
     */
    private void checkFreeCountExpiry() {
        long cuTime = System.currentTimeMillis();
        long lastTime = getAppPreferences().getLong("KEY_FREE_COUNT_TIME", 0);
        long duration = getAppPreferences().getLong("KEY_FREE_COUNT_DURATION", 0);
        if (lastTime > 0 && duration == 0) {
            // Example: a window started at T with duration 0 is closed at any check at or after T
            // + 3 600 000 ms.
            if (cuTime - lastTime >= 3600*1000){ // 距第一次获取免费时间已超过1小时，自动关闭免费开关
                getAppPreferences().edit().putBoolean("KEY_FREE_COUNT", false).putLong("KEY_FREE_COUNT_DURATION", 1).apply();
            }
        }else if (lastTime > 0 && duration > 0) {
            // Example: a start of T with a 7 200 000 ms duration is still active at T + 7 199 999
            // and closes at T + 7 200 000.
            if (cuTime - lastTime >= duration){ // 超过免费时长，自动关闭免费开关
                getAppPreferences().edit().putBoolean("KEY_FREE_COUNT", false).apply();
            }
        }
    }

    /**
     * 注册成功获取1天的免费时间
     */
    private void grantRegisterReward() {
        // Runs on every onResume. The KEY_FREE_COUNT_REGISTERED key limits the 86 400 000 ms (24
        // h) grant to once, and only while UserManager.getInstance().isLoggedIn() is true.
        if (UserManager.getInstance().isLoggedIn() && !getAppPreferences().contains("KEY_FREE_COUNT_REGISTERED")){
            grantFreeCount(24*60*60*1000L); // 注册奖励1天免费时间
            Toast.makeText(this, R.string.note_register_free_time, Toast.LENGTH_LONG).show();
            // 标记已注册获取过免费时间
            getAppPreferences().edit().putBoolean("KEY_FREE_COUNT_REGISTERED", true).apply();
            // 刷新天气数据
            refreshWeatherIfNeeded();
        }

    }


    /**
     * 检测定位权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkLocationPermission() {
        // getMissingPermissions also counts phone-state and, below Android 13, storage. Only the
        // location permissions decide this branch, since requestLocationPermissions asks only for
        // location, and one of fine or coarse is enough.
        List<String> missingPermissions = getMissingPermissions();
        if (!missingPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                || !missingPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) { // 权限都申请了
            // 取消 打开设置对话框
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            // checkGpsEnabled shows its own dialog and returns false when neither GPS nor network
            // location is enabled, so requestLocation runs only while a provider is on.
            if (checkGpsEnabled()) { // 权限都申请了，检查是否启用了GPS
                requestLocation();
            }
        } else { // 有权限没有通过，需要申请
            // isFirstLocationRequest writes its flag on first call. The && means it is consumed
            // only when AppMarketLauncher.getInstance().isHuawei() is true. In that case the system request is made once, and
            // later calls only show the toast.
            if (AppMarketLauncher.getInstance().isHuawei() && isFirstLocationRequest()){
                // The empty branch does nothing while the permission tip dialog is already
                // showing, so a second system request is not stacked on top of it.
                if (permissionDialog != null && permissionDialog.isShowing()){

                }else {
                    requestLocationPermissions();
                }
            }else if (!AppMarketLauncher.getInstance().isHuawei()) {
                if (permissionDialog != null && permissionDialog.isShowing()){

                }else {
                    requestLocationPermissions();
                }
            }else {
                // Reached when the launcher's store check is true and isFirstLocationRequest has
                // already written its flag. Only a toast is shown, and no system request is made.
                Toast.makeText(this, R.string.dialog_tip_open_gps, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Weather for the last saved coordinates, with no fresh fix. Without the saved flag it shows a
     * toast and stops. refreshUserInfo uses it as the fallback when the user is logged out or the
     * user sync fails.
     */
    private void loadSavedLocation() {
        SharedPreferences prefs = getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.LOCATION_PREFS, 0);
        if (!prefs.getBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LOCATION_SAVED, false)) {
            Toast.makeText(MainActivity.this, R.string.no_local_info, Toast.LENGTH_LONG).show();
            return;
        }
        // The 40.71 and -74.01 defaults are used only if the saved flag is set but a coordinate
        // key is missing.
        fetchWeather(prefs.getFloat(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LATITUDE, (float) 40.71),
                prefs.getFloat(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LONGITUDE, (float) -74.01));
    }

    /**
     * 使用位置信息请求数据
     *
     * @param latitude
     * @param longitude
     */
    private void fetchWeather(float latitude, float longitude) {
        // The order of the two guards matters. While a location lookup runs, the spinner is
        // stopped and the call dropped. While weather requests are already in flight, the call is
        // dropped and the spinner left for onPostExecute to stop.
        if (loadingWeather) {
            swipeRefresh.setRefreshing(false);
            return;
        }else if (weatherFetching){
            return;
        }
        // When offline, a non-cancelable dialog is shown. Its button opens the system settings
        // screen and finishes this activity. weatherFetching stays false so a later call can try
        // again.
        if (!com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.isNetworkConnected(this)){ // 无网络
            DefaultDialog dialog = new DefaultDialog(this);
            dialog.setTitle(com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.getResourceString(R.string.dialog_title_net_error));
            dialog.setOkButtonText(com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.getResourceString(R.string.dialog_exit_without_network),
                    new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // 进入系统设置界面，打开网络设置
                    Intent it = new Intent("android.settings.SETTINGS");
                    startActivity(it);
                    finish();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
            weatherFetching = false;
            return;
        }else {
            // Set before the tasks start. Each task's onPostExecute clears it, together with the
            // spinner started below.
            weatherFetching = true;
        }
        swipeRefresh.setRefreshing(true);// 加载
        startFetcher(latitude, longitude);
    }

    /**
     * 启动天气和预报请求
     * @param latitude 纬度
     * @param longitude    经度
     */
    private void startFetcher(float latitude, float longitude) {
        // The coordinates are concatenated as floats. For example, latitude 40.71 gives
        // "lat=40.71". The key from AppUtils.pickRandomKey() is picked separately for each URL.
        // The "/data/2.5/weather?lat=" prefix must match the startsWith check in WeatherFetchTask,
        // or the response is fetched but never stored.
        weatherUrl = WEATHER_BASE + "/data/2.5/weather?lat=" + latitude+ "&lon="+longitude
                 + "&APPID=" + com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.pickRandomKey();
        WeatherFetchTask weatherFetchTask = new WeatherFetchTask(MainActivity.this, weatherUrl);
        // THREAD_POOL_EXECUTOR lets the weather and forecast tasks run at the same time, instead
        // of one after the other on AsyncTask's default serial executor.
        weatherFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        
        // The current-weather request always goes out. The forecast is fetched only when UserManager.getInstance().isVip()
        // is true or the free window flag is on, so page data can be partly refreshed.
        if (UserManager.getInstance().isVip() || isFreeCountActive()){ // vip用户或免费时间内才请求预报数据
            forecastUrl = WEATHER_BASE + "/data/2.5/forecast?lat=" + latitude + "&lon="+longitude
                    + "&APPID=" + com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.pickRandomKey();
            WeatherFetchTask forecastFetchTask = new WeatherFetchTask(MainActivity.this, forecastUrl);
            forecastFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 获取未被获取到的权限列表
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getMissingPermissions() {
        // Returns the permissions not yet granted, in a fixed order: fine location, coarse
        // location, phone state, then storage. Storage is checked only below API 33. An empty list
        // means everything checked is granted.
        List<String> missionPermissions = new ArrayList<>();

        // 定位权限
        if (ContextCompat.checkSelfPermission(this, 
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missionPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, 
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missionPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // 手机状态
        if (ContextCompat.checkSelfPermission(this, 
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            missionPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        // 存储权限（仅Android 13以下）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, 
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missionPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return missionPermissions;
    }

    /**
     * 获取当前位置并请求天气
     */
    private void requestLocation() {
        // 拿到当前经纬度
        loadingWeather = true;
        // The location header switches to a progress spinner. loadingWeather was set just above,
        // so refreshes are ignored until this lookup ends. The lookup tries the last known fix
        // from the best enabled provider, then from the network provider. If either exists, it is
        // saved and used at once. Otherwise single updates are requested and
        // LocationResultListener finishes the work.
        locationIcon.setVisibility(View.GONE);
        locationProgress.setVisibility(View.VISIBLE);
        locationText.setText(R.string.tips_location);
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }

        Location locationWifi = null, location = null;
        // An empty Criteria puts no requirement on the provider. With enabledOnly true,
        // getBestProvider returns null when no provider is enabled, and that skips this lookup.
        Criteria criteria = new Criteria();
        // 获取到对应的locationProvider
        String locationProvider = locationManager.getBestProvider(criteria, true);
        if (locationProvider != null) { // 可获取到位置信息
            try {
                location = locationManager.getLastKnownLocation(locationProvider);
            } catch (SecurityException e) {
                // A missing permission ends the lookup here, before the network provider is tried.
                return;
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            // The network provider's last fix is read even when the best provider gave one. At the
            // end, the best-provider fix takes priority.
            locationWifi = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            Log.e("hygrothermograph", "getLastKnownLocation SecurityException error.", e);
            return;
        } catch (Exception e) {
            Log.e("hygrothermograph", "getLastKnownLocation error.", e);
        }

        SharedPreferences prefs = getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.LOCATION_PREFS, 0);

        //获取不到本地信息
        if (location == null && locationWifi == null) {
            try {
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListeners[0], 
                        getMainLooper());
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListeners[1], 
                        getMainLooper());
                // The saved flag is cleared before the two updates arrive, so only the first
                // listener to report saves it and starts fetchWeather. The second sees it set and
                // only overwrites the coordinates.
                prefs.edit().putBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LOCATION_SAVED, false).apply();
                loadingWeather = true;
            } catch (Exception e) {
                Log.e("hygrothermograph", "requestSingleUpdate error.", e);
                loadingWeather = false;
                swipeRefresh.setRefreshing(false);
                // Message 114 puts the header back in its idle state and, if no location was ever
                // saved, shows a location-failure dialog.
                handler.sendEmptyMessage(114);
            }
        } else { // 能获取到定位
            // The best-provider fix wins. The network fix is used only when the first is null.
            Location used = location == null ? locationWifi : location;
            // Coordinates are narrowed to float because the preferences store floats. The saved
            // flag written next tells loadSavedLocation and initLocation that a location exists.
            prefs.edit().putFloat(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LATITUDE, (float) used.getLatitude()).apply();
            prefs.edit().putFloat(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LONGITUDE, (float) used.getLongitude()).apply();
            prefs.edit().putBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LOCATION_SAVED, true).apply();
            locationText.setText(R.string.toast_get_location_success);// 获取地理信息
            com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.showToast(this,
                    com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.getResourceString(R.string.toast_get_location_success));
            // Message 113 hides the spinner and shows the success text on the header.
            handler.sendEmptyMessage(113);
            // loadingWeather must be cleared before fetchWeather, whose first guard would
            // otherwise drop the request.
            loadingWeather = false;
            fetchWeather((float) used.getLatitude(), (float) used.getLongitude());
        }
    }

    /**
     * 在启动时更新用户信息
     */
    private void refreshUserInfo() {
        // Logged-in users are synced from the server first. A response with code 0 redraws the
        // header and runs a fresh location refresh. Any other code does nothing. A sync error, or
        // no login, falls back to the saved location.
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().syncCurrentUser().subscribe(new Observer<ResponseResult<User2>>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(ResponseResult<User2> response) {
                    if (response.getCode() == 0) {
                        updateUserView();
                        refreshWeatherIfNeeded();
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onError(Throwable e) {
                    updateUserView();
                    loadSavedLocation();
                }
            });

        } else {
            updateUserView();
            loadSavedLocation();
        }
    }

    /**
     * Reads the stored flag only. Elapsed time is not checked here; checkFreeCountExpiry turns the
     * flag off when the window ends.
     */
    private boolean isFreeCountActive(){
        if (getAppPreferences().getBoolean("KEY_FREE_COUNT", false)) {
            return true;
        }
        return false;
    }

    /**
     * 是否领取过注册奖励
     */
    private boolean isFreeCountRegistered(){
        // contains() means any stored value counts as claimed, whether true or false.
        return getAppPreferences().contains("KEY_FREE_COUNT_REGISTERED");
    }

    /**
     * 检测GPS是否打开
     *
     * @return
     */
    private boolean checkGpsEnabled() {
        // Either GPS or network location is enough. When both are off, the refresh spinner is
        // stopped and a dialog offers the location settings screen, started with request code 0.
        // onActivityResult here does nothing beyond super, so coming back from settings does not
        // restart the lookup by itself.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            return true;
        }
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        DefaultDialog dialog = new DefaultDialog(this);
        dialog.setTitle(com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.getResourceString(R.string.dialog_tip_open_gps));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOkButtonText(com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.getResourceString(R.string.goto_now),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0);
            }
        });
        dialog.show();
        return false;
    }

    /**
     * 初始化广告容器
     */
    private void initAds() {
        // loadBannerAd may make the container visible. When any ad-free condition holds, the
        // container is hidden again and locationLayout's bottom margin is set from a dimension.
        // The cast needs locationLayout's parent to be a RelativeLayout, and locationLayout must
        // already be bound by initTabs.
        adsContainer = (LinearLayout) findViewById(R.id.lvAdsGoogle);
        loadBannerAd();
        if (MyApplication.isAdFreeChannel() || MyApplication.isBannerHidden() || MyApplication.isAdFreeVersion()) {
            ViewGroup.LayoutParams params = locationLayout.getLayoutParams();
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) params;
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.location_bottmo_margin);
            p.bottomMargin = bottomMargin;
            locationLayout.setLayoutParams(p);
            adsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 可能会有权限弹窗，务必放在列表、TAB页面之后init
     */
    private void initLocation() {
        // 尝试更新定位信息
        updateLocationText();

        // updateLocationText above reads MyApplication.getTemp(), so initDefaultTemp must run
        // first, as it does in onCreate. Permission is checked here only when no location was
        // saved. Otherwise the saved coordinates are used through refreshUserInfo.
        SharedPreferences prefs = getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.LOCATION_PREFS, 0);
        if (!prefs.getBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LOCATION_SAVED, false)) {
            checkLocationPermission();
        }
    }

    /**
     * 绑定用户相关控件
     */
    private void bindUserViews() {
        // Needs viewPager and countdownLayout, which initTabs binds, so it must be called after
        // it.
        avatarView = (ImageView) findViewById(R.id.iv_user_head);
        avatarView.setOnClickListener(v -> onUserHeadClick(v));
        userNameView = (TextView) findViewById(R.id.user_name);
        userNameView.setOnClickListener(v -> onUserNameClick(v));
        becomeVipView = (TextView) findViewById(R.id.become_vip);
        becomeVipView.setOnClickListener(v -> onBecomeVipClick(v));
        vipExpireView = (TextView) findViewById(R.id.vip_expire);
        vipIconView = (TextView) findViewById(R.id.iv_vip);
        findViewById(R.id.tv_get_data).setOnClickListener(v -> onForecastClick(v));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indexes depend on djEnabled. With the video page, 3 is video and 4 is more;
                // without it, 3 is more. The video and more pages turn pull-to-refresh off and
                // hide the location header. The other pages turn both back on at the top of this
                // method.
                if (selectedTab != null)
                    selectedTab.setSelected(false);
                swipeRefresh.setEnabled(true); // 下拉刷新可用
                locationLayout.setVisibility(View.VISIBLE);
                if (djEnabled){
                    switch (position) {
                        case 0:
                            selectedTab = tabTemp;
                            break;
                        case 1:
                            selectedTab = tabHum;
                            break;
                        case 2:
                            selectedTab = tabAirp;
                            break;
                        case 3:
                            selectedTab = tabVideo;
                            swipeRefresh.setRefreshing(false); // 拖动下拉时隐藏下拉刷新图标
                            swipeRefresh.setEnabled(false); // 下拉刷新不可用
                            swipeRefresh.setEnabled(false); // 下拉刷新不可用
                            locationLayout.setVisibility(View.GONE); // 隐藏头部位置信息
                            break;
                        case 4:
                            selectedTab = tabMore;
                            swipeRefresh.setRefreshing(false); // 拖动下拉时隐藏下拉刷新图标
                            swipeRefresh.setEnabled(false); // 下拉刷新不可用
                            swipeRefresh.setEnabled(false); // 下拉刷新不可用
                            locationLayout.setVisibility(View.GONE); // 隐藏头部位置信息
                            // The cast expects the MoreFragment at index 4 whenever the video page
                            // has been inserted.
                            MoreFragment moreFragment = (MoreFragment) pagerAdapter.getItem(4);
                            moreFragment.maybeShowExitAd();
                            break;
                    }
                    selectedTab.setSelected(true);
                }else {
                    if (selectedTab != null)
                        selectedTab.setSelected(false);
                    switch (position) {
                        case 0:
                            selectedTab = tabTemp;
                            break;
                        case 1:
                            selectedTab = tabHum;
                            break;
                        case 2:
                            selectedTab = tabAirp;
                            break;
                        case 3:
                            selectedTab = tabMore;
                            swipeRefresh.setRefreshing(false); // 拖动下拉时隐藏下拉刷新图标
                            swipeRefresh.setEnabled(false); // 下拉刷新不可用
                            swipeRefresh.setEnabled(false); // 下拉刷新不可用
                            locationLayout.setVisibility(View.GONE); // 隐藏头部位置信息
                            MoreFragment moreFragment = (MoreFragment) pagerAdapter.getItem(3);
                            moreFragment.maybeShowExitAd();
                            break;
                    }
                    selectedTab.setSelected(true);
                }

                AppMarketLauncher.getInstance().isHuawei();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 倒计时组件点击事件
        countdownLayout.setOnClickListener(v -> onDiscountClick(v));
    }

    /**
     * Whether the video page is present. updateTeenagerMode sets it before initTabs in onCreate,
     * and initTabs clears it when no video fragment can be created. The tab-to-page index mapping
     * in onPageSelected and onMoreTabClick both depend on it.
     */
    boolean djEnabled = true;
    /**
     * 初始化Tab切换部分，包含ViewPager
     */
    private void initTabs() {
        viewPager = (MyViewPager) findViewById(R.id.view_pager);
        mainLayout = findViewById(R.id.ll_main);
        // Cleared first so that calling this again does not append a second set of pages.
        fragments.clear();
        fragments.add(new TempFragment());
        fragments.add(new HumFragment());
        fragments.add(new AirpFragment());
        Fragment videoFragment;
        fragments.add(new MoreFragment());
        // The adapter starts with the four base pages, and insertFragment adds the video page.
        // onPageSelected expects it at index 3, with more moved to 4.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        if (djEnabled) {
            videoFragment = com.bytedance.sdk.commonsdk.biz.proguard.sdkbridge.DramaHomeManager.getInstance().createDramaHomeFragment();
            if (videoFragment == null) {
                djEnabled = false;
            }else {
                pagerAdapter.insertFragment(videoFragment);
            }
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps up to four pages on each side of the current one alive, which covers
        // all five pages when the video page is present.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setVisibility(View.VISIBLE);
        tabTemp = (RadioButton) findViewById(R.id.temp);
        tabHum = (RadioButton) findViewById(R.id.hum);
        tabAirp = (RadioButton) findViewById(R.id.airp);
        tabVideo = findViewById(R.id.small_video);
        tabMore = (RadioButton) findViewById(R.id.more);
        if (!djEnabled) {
            tabVideo.setVisibility(View.GONE);
        }
        tabTemp.setSelected(true);
        viewPager.setCurrentItem(0);
        selectedTab = tabTemp;
        tabTemp.setOnClickListener(v -> onTempTabClick(v));
        tabHum.setOnClickListener(v -> onHumTabClick(v));
        tabAirp.setOnClickListener(v -> onAirpTabClick(v));
        tabVideo.setOnClickListener(v -> onVideoTabClick(v));
        tabMore.setOnClickListener(v -> onMoreTabClick(v));

        locationProgress = (ProgressBar) findViewById(R.id.pb_location);
        locationIcon = (ImageView) findViewById(R.id.iv_location);
        locationText = (TextView) findViewById(R.id.tv_location);
        countText = findViewById(R.id.tv_count);
        locationLayout = (LinearLayout) findViewById(R.id.fl_location);
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshWeatherIfNeeded();
            }
        });
        swipeRefresh = (VpSwipeRefreshLayout) findViewById(R.id.srfl_refresh);
        // A pull is ignored while a location lookup runs. Otherwise it asks for permission again,
        // and a grant leads on to checkGpsEnabled and requestLocation.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadingWeather){
                    return;
                }
                requestLocationPermissions();
            }
        });
        // 倒计时布局初始化
        countdownLayout = findViewById(R.id.countdown);
    }

    /**
     * 判断是否要显示添加桌面挂件的提示
     */
    private void showDailyWidgetPrompt(){
        // Shows the add-widget dialog at most once per local calendar day, until the "add_widget"
        // flag is set. Days are compared as yyyyMMdd strings rather than by 24-hour gaps, so a
        // prompt at 23:59 allows another at 00:00. A stored 0 formats as the epoch's day, so the
        // first run shows it.
        SharedPreferences apPrefs = getSharedPreferences("isaddAppWidget", 0);
        if (apPrefs.getBoolean("add_widget", false)){
            return;// 桌面挂件已添加，不需要再提示
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        long lastPopTime = apPrefs.getLong("lastDate", 0);
        Date lastPopDate = new Date(lastPopTime); // 上次弹出提示的日期
        String todayStr = dateFormat.format(date); // 今日日期
        String lastPopStr = dateFormat.format(lastPopDate);
        if (!todayStr.equals(lastPopStr)){ // 只有在日期不相等时才会重新弹出提示框
            // The time is stored before the dialog shows, so a crash or dismissal does not bring
            // it back the same day.
            apPrefs.edit().putLong("lastDate", System.currentTimeMillis()).apply();
            EzDialog dialog = new EzDialog(MainActivity.this);
            dialog.show();
        }
    }

    /**
     * requireLogin comes from the base class. The profile screen opens only when it returns true.
     */
    private void onUserHeadClick(View v) {
        if (requireLogin(this)) {
            startActivity(new Intent(this, UserInfoActivity.class));
        }
    }

    private void onUserNameClick(View v) {
        if (requireLogin(this)) {
            startActivity(new Intent(this, UserInfoActivity.class));
        }
    }

    /**
     * 进入VIP或其他登录
     *
     * @param v
     */
    private void onBecomeVipClick(View v) {
        if (requireLogin(this)) {
            startActivity(new Intent(this, BeComeVipActivity.class));
        }
    }

    /**
     * 跳转到预测界面
     *
     * @param v
     */
    private void onForecastClick(View v) {
        startActivity(new Intent(this, ForecastActivity.class));
    }

    /**
     * A logged-out user is sent to login with pendingLogin set, so onStart fetches the discount
     * after returning. A logged-in user opens the VIP screen with the discount extra set.
     */
    private void onDiscountClick(View v) {
        if (!UserManager.getInstance().isLoggedIn()) {
            pendingLogin = true;
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(this, BeComeVipActivity.class);
        intent.putExtra("EXTRA_DISCOUNT", true);
        startActivity(intent);
    }

    /**
     * 温度点击事件
     *
     * @param v
     */
    private void onTempTabClick(View v) {
        viewPager.setCurrentItem(0);
    }

    /**
     * 湿度点击事件
     *
     * @param v
     */
    private void onHumTabClick(View v) {
        viewPager.setCurrentItem(1);
    }

    /**
     * 气压点击事件
     *
     * @param v
     */
    private void onAirpTabClick(View v) {
        viewPager.setCurrentItem(2);
    }

    /**
     * 小视频点击事件
     *
     * @param v
     */
    private void onVideoTabClick(View v) {
        viewPager.setCurrentItem(3);
    }

    /**
     * 更多点击事件
     *
     * @param v
     */
    private void onMoreTabClick(View v) {
        // More sits at index 4 with the video page and at 3 without it, matching onPageSelected.
        if (djEnabled) {
            viewPager.setCurrentItem(4);
        }else {
            viewPager.setCurrentItem(3);
        }
    }

    /**
     * 点击登录
     *
     * @param v
     */
    private void onLoginClick(View v) {
        // Only wired from the dialog built in showCountTipDialog, so vipDialog is set whenever
        // this runs.
        vipDialog.dismiss();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * When djEnabled is true, a new video fragment is inserted and the pager jumps to index 4, the
     * more page. A null fragment turns video off and hides its tab. When djEnabled is false, the
     * adapter's removeCenterFragment takes the video page out.
     */
    private void refreshTeenagerTab() {
        if (djEnabled){
            Fragment videoFragment = com.bytedance.sdk.commonsdk.biz.proguard.sdkbridge.DramaHomeManager.getInstance().createDramaHomeFragment();
            if (videoFragment == null) {
                djEnabled = false;
                tabVideo.setVisibility(View.GONE);
            }else {
                pagerAdapter.insertFragment(videoFragment);
                viewPager.setCurrentItem(4);
            }
        }else {
            pagerAdapter.removeCenterFragment();
        }
    }

    /**
     * Routes refreshes through the permission request, so a grant leads on to the provider check
     * and a new location lookup. Nothing happens while a lookup is running.
     */
    private void refreshWeatherIfNeeded() {
        if (loadingWeather) {
            return;
        }
        requestLocationPermissions();
    }


    /**
     * 更新用户相关视图，包括头像，用户名，是否VIP等
     */
    private void updateUserView() {
        // Logged-in users get their avatar and name. VIPs also hide the ad container and the
        // remaining-count text, and see the VIP icon and expiry. Non-VIP users get the ad
        // container back and a become-VIP button. Logged-out users see the default avatar and the
        // login text with the VIP controls hidden.
        if (UserManager.getInstance().isLoggedIn()) { // 用户已登录
            User2 user = UserManager.getInstance().getCurrentUser();
            becomeVipView.setVisibility(View.VISIBLE);
            com.bytedance.sdk.commonsdk.biz.proguard.util2.AvatarUtils.loadHeadImage(user, MainActivity.this, avatarView);
            userNameView.setVisibility(View.VISIBLE);
            userNameView.setText(user.getE_name());
            if (UserManager.getInstance().isVip()) { // 用户已经是VIP
                adsContainer.setVisibility(View.GONE); // 隐藏广告
                vipIconView.setVisibility(View.VISIBLE);
                vipExpireView.setVisibility(View.VISIBLE);
                countText.setVisibility(View.GONE);
                // A null expiry shows the renew text in the else branch below.
                if (user.getExpired_at() != null && user.getExpired_at().contains("always")) {  //永久有效
                    becomeVipView.setVisibility(View.INVISIBLE);
                    vipExpireView.setText(R.string.vip_permanent_expire);
                } else {
                    becomeVipView.setText(R.string.renew_vip);
                    // Shows at most the first 10 characters of getExpired_at(), or nothing when it is null.
                    String expiredAt = user.getExpired_at();
                    vipExpireView.setText(getString(R.string.vip_expire_time,
                            expiredAt == null ? "" : expiredAt.substring(0, Math.min(10, expiredAt.length()))));
                }
            } else { // 已登录的非VIP用户
                adsContainer.setVisibility(View.VISIBLE);
                vipIconView.setVisibility(View.GONE);
                vipExpireView.setVisibility(View.GONE);
                becomeVipView.setText(R.string.become_vip); // 显示成为VIP
            }
        } else { // 用户未登录
            // Also shows the ad container for logged-out users; onResume may hide it again based
            // on the ad-free checks.
            avatarView.setImageResource(R.drawable.head_portrait);
            adsContainer.setVisibility(View.VISIBLE); // 显示广告
            vipIconView.setVisibility(View.GONE);
            userNameView.setText(getText(R.string.register_login));
            vipExpireView.setVisibility(View.GONE);
            becomeVipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化默认数据，避免天气请求返回前界面为空
     */
    private void initDefaultTemp() {
        // Placeholder data so the pages and the header have values before the first response. The
        // temperature is in kelvin, so 273.15 shows as 0 °C, and the pressure is 1010.
        MyApplication.setTemp(new Temp());
        MyApplication.getTemp().setMain(new Temp.MainBean());
        MyApplication.getTemp().getMain().setTemp(273.15);// 默认温度0摄氏度（开尔文）
        MyApplication.getTemp().getMain().setHumidity(0);
        MyApplication.getTemp().getMain().setPressure(1010);
        // An empty name and country make updateLocationText show just the separators until real
        // data arrives.
        MyApplication.getTemp().setName("");
        MyApplication.getTemp().setSys(new Temp.SysBean());
        MyApplication.getTemp().getSys().setCountry("");

        // 初始化假的预测数据
        Forecast forecast = new Forecast();
        ArrayList<Forecast.TotalCollection> list = new ArrayList<>();
        // Seven placeholder forecast entries. For i = 1 the entry has temp 303 K (29.85 °C),
        // humidity 10 and pressure 100; for i = 7, 309 K, 70 and 700. Each entry gets the same
        // timestamp.
        for (int i = 1; i <= 7; i++) {
            Forecast.TempEntity addFTemp = new Forecast.TempEntity();
            addFTemp.setTemp(i + 302);
            addFTemp.setHumidity(i * 10);
            addFTemp.setPressure(i * 100);
            Forecast.TotalCollection collection = new Forecast.TotalCollection();
            // Forecast timestamps are in seconds, hence the division of the millisecond clock by
            // 1000.
            collection.setDt(System.currentTimeMillis() / 1000);
            collection.setMain(addFTemp);
            list.add(collection);
        }
        forecast.setList(list);
        MyApplication.setForecast(forecast);
    }

    /**
     * Shown for message 112, after a failed request. Retry reads the saved coordinates and goes
     * through fetchWeather, so its guards and its offline dialog still apply. Cancel only closes
     * the dialog.
     */
    private void showNetworkErrorDialog() {
        DefaultDialog dialog = new DefaultDialog(this);
        dialog.setTitle(R.string.toast_net_try_again);
        dialog.setOkButton(R.string.dialog_for_try_again, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SharedPreferences prefs = getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.LOCATION_PREFS, 0);
                fetchWeather(prefs.getFloat(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LATITUDE, (float) 40.71),
                        prefs.getFloat(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LONGITUDE, (float) -74.01));
            }
        });
        dialog.setCancelButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 以弹出广告形式赠送免费时间
     */
    private void showRewardAd(){
        // The progress dialog is built once and reused. adCancelled is reset on every call so a
        // past cancel does not block this ad. A new loader uses the "reward" strategy. When the
        // selected ad is a BaseSplashAd, the reward listener dismisses the progress dialog on load
        // and shows the ad unless cancelled. On reward it grants one hour and refreshes.
        if (progressDialog == null){
            progressDialog = new AdProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    adCancelled = true;
                }
            });
        }
        adCancelled = false;
        progressDialog.show();
        AdStrategy rewardStrategy = AdsManager.getInstance().findStrategy("reward");
        BaseAdLoader rewardAdLoader = AdLoaderFactory.create(rewardStrategy);
        rewardAdLoader.setListener(new BaseAdLoader.Listener(){
            @Override
            public void onAdSelected(BaseAd ad) {
                // Only BaseSplashAd instances get the listener that shows the ad and grants the
                // reward.
                if (ad instanceof com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseSplashAd){
                    com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseSplashAd rewardAd =
                            (com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseSplashAd) ad;
                    ad.addListener(new com.bytedance.sdk.commonsdk.biz.proguard.ads.BaseSplashAd.RewardListener() {
                        @Override
                        public void onRewarded() {
                            // 上报奖励事件
                            com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getInstance().checkDiscount(MainActivity.this,
                                    "ENTRY_AD_REWARD", null);
                            
                            // 获赠1小时免费时长
                            grantFreeCount(3600 * 1000);
                            // The toast follows grantFreeCount, which has already turned
                            // KEY_FREE_COUNT on, so the refresh below also requests the forecast.
                            Toast.makeText(MainActivity.this, R.string.get_free_count, Toast.LENGTH_LONG).show();
                            // 刷新天气预报
                            refreshWeatherIfNeeded();
                        }

                        @Override
                        public void onClick() {
                            
                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onError(String error) {
                            // 广告展示发生错误
                            Toast.makeText(MainActivity.this, R.string.ad_load_failed, Toast.LENGTH_SHORT)
                                    .show();
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onLoad() {
                            progressDialog.dismiss();
                            if (adCancelled) return;// 加载过程中取消了
                            rewardAd.showAd(MainActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onNoAd() {
                Toast.makeText(MainActivity.this, R.string.ad_load_failed, Toast.LENGTH_SHORT)
                        .show();
                progressDialog.dismiss(); // 广告加载失败
            }
        });
        // The loader renders into the R.id.refresh view group of this screen.
        rewardAdLoader.setTargetClass(MainActivity.class);
        ViewGroup contentView = findViewById(R.id.refresh);
        rewardAdLoader.renderAd(contentView);

    }
    /**
     * 加载底部banner广告
     */
    private void loadBannerAd() {
        // 是VIP用户不显示banner广告
        if (UserManager.getInstance().isVip()){
            // VIP users get no banner, and bannerLoader stays null, which onPause, onResume and
            // onDestroy check for.
            return;
        }

        ViewGroup bannerContainer = findViewById(R.id.lvAdsGoogle);
        AdStrategy strategy = AdsManager.getInstance().findStrategy("main_banner");
        // A missing strategy, or one whose isShow() is false, hides the container. The banner is
        // made dismissable only when either of the launcher's two store checks is true.
        if (strategy != null && strategy.isShow()) {
            bannerContainer.setVisibility(View.VISIBLE);
            bannerLoader = AdLoaderFactory.create(strategy);
            bannerLoader.setDismissable(AppMarketLauncher.getInstance().isVivo() || 
                    AppMarketLauncher.getInstance().isHuawei());
            bannerLoader.renderAd(bannerContainer);
        }else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * djEnabled ends true only when the teenager flag is off, the config enables the video page,
     * and the ads controller reports ready. Every other path leaves it false. The tab null checks
     * are needed because onCreate calls this before initTabs binds tabVideo.
     */
    private void updateTeenagerMode() {
        djEnabled = false;
        if (getAppPreferences().getBoolean("KEY_TEENAGER", false)) {
            // 青少年模式，不显示DJ
            djEnabled = false;
        } else if (com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getInstance().getPangrowthConfig().isOpenDJ()) {
            if (AdsProxy.getAdsController().isReady()) {
                djEnabled = true;
            } else {
                djEnabled = false;
            }
        }else {
            djEnabled = false;
        }

        if (djEnabled) {
            if (tabVideo != null) {
                tabVideo.setVisibility(View.VISIBLE);
            }
        } else {
            if (tabVideo != null) {
                tabVideo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新桌面挂件
     */
    private void updateWidgets(){
        // 更新桌面挂件
        AppWidgetManager manager = AppWidgetManager.getInstance(getApplication());
        // Collects the ids of every placed NewAppWidget and calls its onUpdate directly. With no
        // widgets placed, the array is empty.
        int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(getApplication(), NewAppWidget.class));
        NewAppWidget newAppWidget = new NewAppWidget();
        newAppWidget.onUpdate(this, AppWidgetManager.getInstance(this), appWidgetIds);
    }

    /**
     * Builds "country, name" from the current Temp. Without a saved location, a comma and the
     * location-failure tip are added. With the placeholder data this reads ", ," plus the tip.
     */
    private void updateLocationText() {
        SharedPreferences prefs = getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.LOCATION_PREFS, 0);
        if (!prefs.getBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LOCATION_SAVED, false)) {
            locationText.setText(MyApplication.getTemp().getSys().getCountry() + ", "
                    + MyApplication.getTemp().getName() + "," + getResources()
                    .getString(R.string.tips_location_fault));
        } else {
            locationText.setText(MyApplication.getTemp().getSys().getCountry() + ", "
                    + MyApplication.getTemp().getName());
        }
    }

    /**
     * 获取打折信息
     */
    private void fetchDiscountConfig() {
        // The cached expiry key is reset to 0 before the request. A response with data gets the
        // fetch time, is written to the discount cache file, and its remaining time is passed to
        // showCountDown. For example, an expiry 60 000 ms away gives 60 000. A past expiry gives a
        // negative value, which is passed unchanged. Errors and empty data change nothing else.
        com.bytedance.sdk.commonsdk.biz.proguard.file.LocalCache.getInstance().putLong("KEY_LOCAL_DISCOUNT_EXPIRE", 0L);
        ConfigAPi config = new ConfigAPi(this);
        config.getDiscount("ENTRY_LOGIN").subscribe(new Observer<ResponseResult<Discount>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResponseResult<Discount> discountResponse) {
                if (discountResponse.getData() == null){
                    return;
                }
                Discount discount = discountResponse.getData();
                discount.setLastGetTime(System.currentTimeMillis());
                // 存储到本地
                com.bytedance.sdk.commonsdk.biz.proguard.file.FileUtils.writeObjectToFile(discount,
                        com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getDiscountCachePath());
                long expire;
                long curTime = System.currentTimeMillis();
                expire = discount.getExpireDate() - curTime;
                // 显示倒计时
                com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getInstance().showCountDown(MainActivity.this, countdownLayout, expire, discount);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 增加免费时间
     */
    private void grantFreeCount(long duration){
        // Extends or restarts the free window kept as a start time and a duration. On the first
        // grant, the window starts now with the given length. Otherwise, if the old window has
        // ended, the start moves to now and the duration becomes the new grant. If it is still
        // running, the new grant is added to the remaining length. Example: start T with 3 600
        // 000, and an ad at T + 1 800 000 adds one hour, giving start T and duration 7 200 000,
        // ending at T + 2 h.
        long cuTime = System.currentTimeMillis();
        long lastTime = getAppPreferences().getLong("KEY_FREE_COUNT_TIME", 0);
        long lastDuration = getAppPreferences().getLong("KEY_FREE_COUNT_DURATION", 0);
        if (lastTime == 0) { // 第一次免费
            getAppPreferences().edit().putLong("KEY_FREE_COUNT_TIME", cuTime)
                    .putBoolean("KEY_FREE_COUNT", true)
                    .putLong("KEY_FREE_COUNT_DURATION", duration).apply();
        }else if (lastTime > 0 && lastDuration == 0) {
            // A stored duration of 0 is treated as a one-hour window. Within that hour, one hour
            // is added to the new grant and the start is kept.
            if (cuTime - lastTime > 3600*1000){ // 查看距上次获取的时间是否已超过1小时
                getAppPreferences().edit().putLong("KEY_FREE_COUNT_TIME", cuTime).apply(); // 以本次时间为基数重新计算
            }else {
                duration = duration + 3600*1000;
            }
            getAppPreferences().edit().putBoolean("KEY_FREE_COUNT", true)
                    .putLong("KEY_FREE_COUNT_DURATION", duration).apply();
        }else if (lastTime > 0 && lastDuration > 0) {
            // The comparison is strict, so a grant exactly at the end of the old window still
            // counts as within it and adds to it.
            if (cuTime - lastTime > lastDuration){ // 查看距上次获取的时间是否已超过上次时长
                getAppPreferences().edit().putLong("KEY_FREE_COUNT_TIME", cuTime).apply(); // 以本次时间为基数重新计算
            }else {
                duration = duration + lastDuration; // 在原有基础时间上+duration
            }
            getAppPreferences().edit().putBoolean("KEY_FREE_COUNT", true)
                    .putLong("KEY_FREE_COUNT_DURATION", duration).apply();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 申请定位权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermissions() {
        // Asks for fine and coarse location under request code 1060 through the base class helper.
        // Each description string is passed with a trailing <br/> tag.
        Map<String, String> requestPermissions = new HashMap<String, String>();
        requestPermissions.put(Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.desc_fine_location) + "<br/>");
        requestPermissions.put(Manifest.permission.ACCESS_COARSE_LOCATION, getString(R.string.desc_coarse_location) + "<br/>");
        checkAndRequestPermission2(1060, requestPermissions, new AdBaseActivity.PermissionResultListener() {
            @Override
            public void onResult(int requestCode, List<String> grantedList, List<String> refusedList, 
                        boolean deniedForever) {
                // One of fine or coarse is enough. If both are refused, only the refresh spinner
                // is stopped.
                if (grantedList.contains(Manifest.permission.ACCESS_FINE_LOCATION) ||
                        grantedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)){
                    if (checkGpsEnabled()) {
                        requestLocation();
                    }
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 判断是否第一次请求定位权限
     * @return
     */
    protected boolean isFirstLocationRequest(){
        // Returns true once, on the first call for this install's "app_options" preferences, and
        // writes the flag in the same call. Later calls return false. Because
        // checkLocationPermission calls it only after the store check via &&, the flag is used up
        // only on that path.
        SharedPreferences prefs = getSharedPreferences("app_options", Activity.MODE_PRIVATE);
        boolean isFirst = prefs.getBoolean("KEY_IS_LOCATION_REQUEST", false);
        if (isFirst){
            return false;
        }else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("KEY_IS_LOCATION_REQUEST", true);
            editor.apply();
            return true;
        }
    }

    /**
     * 展示未VIP次数不足时，请求VIP提示对话框
     */
    
    public void showCountTipDialog() {
        // Built lazily on the first call and reused afterwards; calls after destroy return early.
        // It has three actions: go VIP, watch a rewarded ad through showRewardAd, and close, which
        // records the "ENTRY_UNLOCK_FORETELL" discount check. Whether the get-free link is shown
        // is decided once, when the dialog is first built.
        if (isDestroyed()) {
            return;
        }
        if (vipDialog == null) {
            AlertDialog.Builder vipBuilder = new AlertDialog.Builder(this, R.style.Sign_In_dialog);
            View customView = View.inflate(this, R.layout.dialog_count_tip, null);
            vipBuilder.setView(customView);
            vipBuilder.setCancelable(false);
            vipDialog = vipBuilder.create();
            // A transparent window background leaves only the custom view's own background
            // visible.
            vipDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            customView.findViewById(R.id.tv_vip_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vipDialog.dismiss();
                    startActivity(new Intent(MainActivity.this, BeComeVipActivity.class));
                }
            });
            customView.findViewById(R.id.tv_look_ad).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    vipDialog.dismiss();
                    showRewardAd();
                }
            });
            customView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vipDialog.dismiss();
                    com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getInstance().checkDiscount(MainActivity.this,"ENTRY_UNLOCK_FORETELL", null);
                }
            });
            TextView vipTvGetFree = (TextView) customView.findViewById(R.id.tv_get_free);
            // The get-free link is hidden when UserManager.getInstance().isLoggedIn() is true or the registration reward was
            // already claimed.
            if (UserManager.getInstance().isLoggedIn() || isFreeCountRegistered()){ // 已经登录过或已经获赠24小时
                vipTvGetFree.setVisibility(View.GONE);
            }
            vipTvGetFree.setOnClickListener(v -> onLoginClick(v));

        }
        vipDialog.show();
    }

    /**
     * The action string tells SplashActivity that it is being shown on resume, not at a cold
     * start.
     */
    public void openSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction("MVT_ACTION_RESUME_SPLASH_SHOW"); // 执行行为是在resume的时候还原splash
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consumed here, so only one creation is skipped per setting of the flag.
        if (restartPending) {
            restartPending = false;
            finish();
            return;
        }
        Log.d("MainActivity", "MainActivity onCreate extra:" + getIntent().getExtras()
                + ",test:" + getIntent().getStringExtra("test"));
        setContentView(R.layout.activity_main);
        // The handler must exist before initLocation, which may reach requestLocation and post
        // messages 113 or 114.
        handler = new MainHandler(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbat_bg));
        setSupportActionBar(toolbar);

        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Order matters here. updateTeenagerMode sets djEnabled for initTabs. initTabs binds
        // viewPager, countdownLayout and locationLayout for bindUserViews and initAds.
        // initDefaultTemp fills MyApplication's Temp for initLocation. initAds binds adsContainer
        // before refreshUserInfo's updateUserView uses it.
        updateTeenagerMode();
        initTabs();
        bindUserViews();
        initDefaultTemp();// 初始化数据，预防长时间在近加载的情况下看起来模糊
        initLocation();
        initAds();
        // The same receiver is registered four times: once without a filter, then with the hide,
        // update and teenager actions. onDestroy unregisters it with one call.
        com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper.register(countdownReceiver);
        com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper.register(countdownReceiver,
                new IntentFilter("ACTION_HIDDEN_COUNT_DOWN_VIEW"));
        com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper.register(countdownReceiver,
                new IntentFilter("ACTION_UPDATE_COUNTDOWN"));
        com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper.register(countdownReceiver,
                new IntentFilter("ACTION_TEENAGER_CHANGE"));
        // 更新用户信息
        refreshUserInfo();
        // 尝试渲染折扣信息
        com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getInstance().fetchConfig(this, countdownLayout);

        com.bytedance.sdk.commonsdk.biz.proguard.init.PayInit.applyPolicy(this, false);
    }

    @Override
    protected void onDestroy() {
        // The receiver, the banner and both location listeners are released before super, so a
        // lookup still in flight cannot call back into a destroyed screen.
        com.bytedance.sdk.commonsdk.biz.proguard.file.BroadcastHelper.unregister(countdownReceiver);
        if (bannerLoader != null) {
            bannerLoader.destroyAds();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(locationListeners[0]);
            locationManager.removeUpdates(locationListeners[1]);
        }
        // super.onDestroy is wrapped so an exception there does not stop the countdown cancel that
        // follows.
        try {
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.bytedance.sdk.commonsdk.biz.proguard.db.DiscountManager.getInstance().cancelCountDown();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press, with repeat count 0, shows the bottom exit sheet instead of
        // closing. Held-key repeats and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            BottomExitDialogFragment bottomSheet = BottomExitDialogFragment.newInstance();
            bottomSheet.show(getSupportFragmentManager(), "BottomExitDialogFragment");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action_ad item is handled by onActionAd; other items go to super.
        if (id == R.id.action_ad) {
            onActionAd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerLoader != null) {
            bannerLoader.pauseAd();
        }
        // Drops every queued handler message on pause. Messages posted after this, such as a late
        // task result, are still delivered.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // 隐藏广告菜单
        if (MyApplication.isAdFreeChannel() || MyApplication.isAdFreeVersion()) {
            // On ad-free builds the ad item is cleared, hidden and disabled, so it can neither
            // show nor be triggered.
            menu.findItem(R.id.action_ad).setIcon(null);
            menu.findItem(R.id.action_ad).setVisible(false);
            menu.findItem(R.id.action_ad).setEnabled(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.APP_PREFS, 0);
        // KEY_NO_AD_EXPIRE holds a millisecond time until which ads are hidden, and -1 means none
        // is set. This check is skipped entirely when MyApplication reports ad visibility as
        // fixed.
        long expire = prefs.getLong("KEY_NO_AD_EXPIRE", -1);
        // 判断是否显示广告
        if (!MyApplication.isAdVisibilityFixed()) {
            if (MyApplication.isAdFreeChannel() || MyApplication.isAdFreeVersion() || (expire != -1 && System.currentTimeMillis()
                    < expire)) {// 不显示广告
                adsContainer.setVisibility(View.GONE);
            } else {
                adsContainer.setVisibility(View.VISIBLE);
            }
        }
        // Each resume puts the location header back in its idle state, covering a spinner left
        // visible by an interrupted lookup.
        locationIcon.setVisibility(View.VISIBLE);
        locationProgress.setVisibility(View.GONE);

        if (bannerLoader != null) {
            bannerLoader.resumeAd();
        }
        // Home-screen widgets are refreshed on every resume. The registration reward check follows
        // and runs at most once per install.
        updateWidgets();
        // 检查注册奖励
        grantRegisterReward();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // pendingLogin is cleared whether or not the user actually logged in, so the discount
        // fetch is tried only once per tap.
        if (pendingLogin) {
            if (UserManager.getInstance().isLoggedIn()) { // 已登陆
                // 检查是否存在折扣信息
                fetchDiscountConfig();
            }
            pendingLogin = false;
        }
    }

    @Override
    protected void showResumeAd() {
        super.showResumeAd();
        // The base class's resume ad runs first, then cold start is marked over. VIP users stop
        // there. Otherwise one store branch opens the splash screen and the rest show an
        // interstitial.
        com.bytedance.sdk.commonsdk.biz.proguard.prefs.AppState.getInstance().setColdStart(false);
        // The base class resume ad runs first. The splash or interstitial is skipped only when
        // UserManager.getInstance().isVip() is true.
        if (UserManager.getInstance().isVip()) { // VIP用户不显示广告
            return;
        }
        if (AppMarketLauncher.getInstance().isHuaweiIntl()) {
            openSplash();
        } else {
            AdsManager.getInstance().showAdIfAllowed(this, "interstitial", interstitialListener);
        }
    }

    /**
     * Receives the single location update requested in requestLocation; one instance serves each
     * provider. On a fix it removes itself, saves the coordinates and clears loadingWeather. Only
     * when no location was saved yet does it mark one saved and fetch weather. A null fix sends
     * message 114.
     */
    private class LocationResultListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            if (location != null) {
                SharedPreferences prefs = getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.LOCATION_PREFS, 0);
                prefs.edit().putFloat(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LATITUDE,
                        (float) location.getLatitude()).apply();
                prefs.edit().putFloat(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LONGITUDE,
                        (float) location.getLongitude()).apply();
                locationText.setText(R.string.toast_get_location_success);// 获取地理信息
                com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.showToast(MainActivity.this,
                        com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.getResourceString(R.string.toast_get_location_success));
                loadingWeather = false;
                // The saved flag makes the first listener to report start the fetch, while the
                // second only overwrites the coordinates.
                if (!prefs.getBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LOCATION_SAVED, false)) {
                    prefs.edit().putBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LOCATION_SAVED, true).apply();
                    handler.sendEmptyMessage(113);
                    fetchWeather((float) location.getLatitude(), (float) location.getLongitude());
                }
            } else {
                loadingWeather = false;
                handler.sendEmptyMessage(114);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

    }

    /**
     * Fetches one URL in the background. It holds the activity weakly, so a running request does
     * not keep a closed screen in memory. The URL prefix decides whether the JSON becomes
     * MyApplication's Forecast or Temp. The result, and whether the URL was the forecast one,
     * decide which message is posted.
     */
    static class WeatherFetchTask extends AsyncTask<String, Integer, String> {
        private WeakReference<MainActivity> activityRef;
        private String url;

        WeatherFetchTask(MainActivity activity, String url) {
            this.url = url;
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Nullable
        @Override
        protected String doInBackground(String... params) {
            // A destroyed or collected activity skips the request and returns null. onPostExecute
            // checks again and then only clears weatherFetching.
            MainActivity activity = activityRef.get();
            if (activity != null && !activity.isDestroyed()) {
                System.currentTimeMillis();
                String json = null;
                try {
                    // Any exception from the HTTP call leaves json null, which onPostExecute
                    // reports as message 112.
                    json = com.lordavia.common.utils.HttpUtils.get(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    Gson gson = new Gson();
                    // Parsing and storing happen on the background thread. Each type accepts the
                    // URL built in startFetcher and one more prefix. A response whose URL matches
                    // neither is returned but not stored.
                    if (url.startsWith(WEATHER_BASE + "/data/2.5/forecast?lat=") 
                            || url.startsWith("https://intl-proxy.example/forecast?lat=")){
                        MyApplication.setForecast(gson.fromJson(json, Forecast.class));
                    } else if (url.startsWith(WEATHER_BASE + "/data/2.5/weather?lat=")
                            || url.startsWith("https://intl-proxy.example/getweather?lat=")) {
                        MyApplication.setTemp(gson.fromJson(json, Temp.class));
                    }
                }
                return json;
            } else {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            MainActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                MainActivity.weatherFetching = false;
                return;
            }
            // A null result, from a network failure or an error response, posts 112, which opens
            // the retry dialog.
            if (result == null) {
                activity.handler.sendEmptyMessage(112);
            } else {
                // Only the WEATHER_BASE forecast prefix posts 111, which redraws the pages and
                // checks free-window expiry. Every other successful URL posts 116, which redraws
                // the pages, and then 117 about one second later from a separate thread, which may
                // show the widget prompt.
                if (this.url.startsWith(WEATHER_BASE + "/data/2.5/forecast?lat=")) {
                    activity.handler.sendEmptyMessage(111);
                } else {
                    activity.handler.sendEmptyMessage(116);
                    new Thread(new Runnable(){
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                activity.handler.sendEmptyMessage(117);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }
            // Each task clears the shared flag and the spinner when it finishes, including the
            // first of a weather and forecast pair.
            MainActivity.weatherFetching = false;
            activity.swipeRefresh.setRefreshing(false);
            super.onPostExecute(result);
        }
    }

    /**
     * Runs the UI work for the location and weather steps on the main thread. It holds the
     * activity weakly and ignores messages once the activity is gone or its base class destroyed
     * flag is set. 111 and 116 refresh the header and pages, 112 offers a retry, 113 and 114 end a
     * location lookup, and 117 checks the widget prompt.
     */
    private static class MainHandler extends Handler {
        WeakReference<MainActivity> activityRef;

        public MainHandler(MainActivity activity) {
            activityRef = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (activity.destroyed) {
                return;
            }
            switch (msg.what) {
                case 111:
                    activity.updateLocationText();
                    activity.checkFreeCountExpiry(); // 检测免费时间是否过期
                    // checkFreeCountExpiry runs before the adapter update, so an expired window is
                    // already switched off when the pages redraw.
                    activity.pagerAdapter.update();
                    break;
                case 112:
                    // 网络错误，请求重试
                    activity.showNetworkErrorDialog();
                    break;
                case 113:
                    activity.locationIcon.setVisibility(View.VISIBLE);
                    activity.locationProgress.setVisibility(View.GONE);
                    activity.locationText.setText(R.string.toast_get_location_success);
                    break;
                case 114:
                    activity.locationIcon.setVisibility(View.VISIBLE);
                    activity.locationProgress.setVisibility(View.GONE);
                    // Clearing loadingWeather here lets the next pull or tap start a new lookup
                    // after a failure.
                    activity.loadingWeather = false;
                    SharedPreferences prefs = activity.getSharedPreferences(
                            com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.LOCATION_PREFS, 0);
                    // The failure dialog appears only when no location was ever saved. With a
                    // saved one, the header returns to idle and the old coordinates stay in use.
                    if (!prefs.getBoolean(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.KEY_LOCATION_SAVED, false)) {
                        activity.locationText.setText(R.string.tips_location_fault);
                        // 弹出定位失败提示
                        DefaultDialog dialog = new DefaultDialog(activity);
                        dialog.setTitle(com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.getResourceString(R.string.dialog_location_fail));
                        dialog.setOkButtonText(com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils.getResourceString(
                                R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    break;
                case 116:
                    activity.updateLocationText();
                    activity.pagerAdapter.update();
                    break;
                case 117:
                    activity.showDailyWidgetPrompt();
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
