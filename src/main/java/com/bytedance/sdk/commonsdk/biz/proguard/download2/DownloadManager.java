/*
 * Runs delayed checks for ads and reports their outcomes. scheduleTask hands TaskExecutor a
 * callback to fire after getCheckInterval, and the callback's boolean result flows into
 * handleStatus. handleStatus picks a report mode from the download status and sends it through
 * notifyStatus to DownloadStore, which also calls ConfigManager.onCheckPassed on each success.
 * runnableMap holds Runnables keyed by ad id, and only status 7 consumes them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download2;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.ClickableAd;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ServiceLocator;
import com.bytedance.sdk.commonsdk.biz.proguard.background.ExecutorCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.background.TaskExecutor;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AdData;
import com.bytedance.sdk.commonsdk.biz.proguard.store.DownloadStore;
import com.ss.android.socialbase.downloader.ae.cw;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    /**
     * Keyed by ad id; entries are removed in the status-7 branch, so each stored Runnable is
     * posted at most once.
     */
    private ConcurrentHashMap<Long, Runnable> runnableMap = null;
    private static volatile DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public DownloadManager() {
        runnableMap = new ConcurrentHashMap<>();
    }

    /**
     * openType is passed to DownloadStore unchanged; handleStatus uses 1 for statuses 5 and 7 and
     * 2 for status 4.
     */
    private void notifyStatus(long appId, boolean status, int openType) {
        DownloadStore.getInstance().reportResult(appId, status, openType);
        if (status) {
            ConfigManager.onCheckPassed();
        }
    }

    /**
     * True for a null argument or when its i() returns 0 or -4; any other value counts as valid.
     */
    public static boolean isStatusInvalid(cw downloadInfo) {
        return downloadInfo == null || downloadInfo.i() == 0 || downloadInfo.i()  == -4;
    }

    public void scheduleTask(TaskHandle taskHandle, int downloadStatus, AdData adData){
        TaskExecutor.getInstance().schedule(new ExecutorCallback() {
            @Override
            public void onResult(boolean result) {
                handleStatus(taskHandle, result, downloadStatus, adData);
            }
        }, getCheckInterval());
    }

    /**
     * adData must be non-null because getId is called on it. Every call first sets a ClickableAd's
     * status to 3; statuses other than 5, 4 and 7 stop there without any report.
     */
    public void handleStatus(TaskHandle taskHandle, boolean result, int downloadStatus, AdData adData) {
        if (adData instanceof ClickableAd) {
            ((ClickableAd)adData).setStatus(3);
        }

        long id = adData.getId();
        // 按下载状态处理检测结果，其余状态不处理
        switch (downloadStatus){
            case 5:
                if (result) {
                    notifyStatus(id, true, 1);
                } else {
                    notifyStatus(id, false, 1);
                    taskHandle.setCheckResult(false);
                }
                break;
            case 4:
                if (result) {
                    notifyStatus(id, true, 2);
                } else {
                    notifyStatus(id, false, 2);
                    taskHandle.setRetryCheckResult(false);
                }
                break;
            case 7:
                // Removed before the result is checked, so the entry is dropped on both success
                // and failure; on failure the Runnable is posted to the main handler rather than
                // run on the callback's thread.
                Runnable runnable = runnableMap.remove(id);
                if (result) {
                    DownloadStore.getInstance().updateStatus(id, 1);
                    notifyStatus(id, true, 1);
                } else {
                    if (runnable != null) {
                        ServiceLocator.getInstance().getMainHandler().post(runnable);
                    }
                    notifyStatus(id, false, 1);
                }
                break;
        }
    }

    /**
     * The setting value, or 1200 as the fallback passed to optLong, becomes the delay given to
     * TaskExecutor.schedule.
     */
    public long getCheckInterval() {
        return ConfigManager.getSettings().optLong("quick_app_check_internal", 1200L);
    }
}
