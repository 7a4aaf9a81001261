/*
 * Starts the DJX SDK behind the CombinedManager interface. init stores the Application and
 * AdSource and rejects an empty config name; setEnabled then runs initSdk, which initialises the
 * SDK with that name and starts it. isReady turns true only after the start callback fires. init
 * must come first, since initSdk reads both stored fields.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sdkbridge;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdManager2;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSource;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.CombinedManager;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXPrivacyController;
import com.bytedance.sdk.djx.model.DJXError;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;

import java.util.ArrayList;
import java.util.List;

public class DramaSdkInitializer implements CombinedManager {

    private Application application;
    /**
     * Set to true in onStartComplete even when success is false, so it marks that starting
     * finished, not that it worked.
     */
    private boolean sdkStarted=false;
    private boolean privacyAccepted=false;
    private AdSource configProvider;
    final PrivacyPolicyManager userDataCollector = new PrivacyPolicyManager();
    private boolean debugMode=false;

    private final List<AdManager2.ManagerListener> startCallbacks = new ArrayList<>();


    /**
     * TextUtils.isEmpty covers both null and "", so either name throws this RuntimeException.
     */
    private void validateConfig() {
        if (TextUtils.isEmpty(configProvider.getName())) {
            throw new RuntimeException("TTContents init :Config_file_name must not be null!");
        }
    }



    private void initSdk() {
        DJXSdkConfig config = new DJXSdkConfig.Builder()
                .debug(false)
                .build();
        config.setPrivacyController(new IDJXPrivacyController(){
            @Override
            public boolean isOnlyICPNumber() {
                return true;
            }
        });
        // Needs init to have run first; otherwise configProvider is null and this call throws
        // NullPointerException.
        DJXSdk.init(application, configProvider.getName(), config);
        // 启动sdk
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean success, String errMsg, @Nullable DJXError djxError) {
                Log.d("TTContents", "DJX Complete");
                Log.d("TTContents", "DJX Start:" + success);
                Log.d("TTContents", "DJX StartMsg:" + errMsg);
                Log.d("TTContents", "DJX StartdjxError:" + djxError);
                sdkStarted=true;
            }
        });
    }


    // CombinedManager接口实现
    @Override
    public boolean isReady() {
        return sdkStarted;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled flag is not read: every call, true or false, runs SDK init and start again.
        initSdk();
    }

    @Override
    public void removeListener(@NonNull AdManager2.ManagerListener listener) {
        // Removing a listener that is not in the list leaves it unchanged.
        startCallbacks.remove(listener);
    }

    @Override
    public void init(@NonNull Application app, @NonNull AdSource config) {
        application = app;
        configProvider = config;
        // Runs after both fields are assigned because validateConfig reads configProvider.
        validateConfig();
    }
}
