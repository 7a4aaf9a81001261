/*
 * Holds one process-wide SdkManager that carries the Application, the CommonAPIConfig, a Handler
 * and the UserApi/UserManager pair that the account code reaches through the static getters. The
 * instance is created lazily by the synchronized getInstance. init must run before getAppKey,
 * getSecretKey, setDebug or runOnMainThread, because those read config or mainHandler. api and
 * userManager stay null until setManagers is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.account;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.baseurl.BaseUrlRegistry;
import com.lordavia.commonapi.entiy.CommonAPIConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SdkManager {
    /**
     * Created on first getInstance call and never replaced. The static getters lock on the class,
     * but init and setDebug write fields without that lock.
     */
    private static SdkManager instance;
    private Application application;
    private ToutiaoCensor localStore;
    private UserApi api;
    private UserManager userManager;
    private boolean debugMode = false;
    private static Handler mainHandler;
    private static ExecutorService threadPool = Executors.newFixedThreadPool(4);
    private CommonAPIConfig config;

    private SdkManager() {
    }

    public static synchronized UserApi getApi() {
        return getInstance().api;
    }

    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public static synchronized ToutiaoCensor getLocalStore() {
        return getInstance().localStore;
    }

    public static synchronized UserManager getUserManager() {
        return getInstance().userManager;
    }

    public String getAppKey() {
        return config.getAppKey();
    }

    public CommonAPIConfig getConfig() {
        return this.config;
    }

    public String getSecretKey() {
        return config.getSecretKey();
    }

    public Context getContext() {
        return application;
    }

    public SdkManager init(Application application, CommonAPIConfig config) {
        this.application = application;
        // Handler() binds to the looper of the thread that calls init, so runOnMainThread posts to
        // that thread. On a thread with no looper this constructor throws.
        mainHandler = new Handler();
        this.config = config;
        localStore = new ToutiaoCensor();
        return this;
    }

    public SdkManager setDebug(boolean debug) {
        debugMode = debug;
        // Registers each key of the config's base-URL map with BaseUrlRegistry whatever the flag
        // is, so a null config fails here.
        for (String key : config.getAppBaseBosUrlMap().keySet()) {
            BaseUrlRegistry.register(key);
        }
        return this;
    }

    public boolean isDebug() {
        return debugMode;
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public synchronized SdkManager setManagers(UserApi api, UserManager userManager) {
        this.api = api;
        this.userManager = userManager;
        return this;
    }

}
