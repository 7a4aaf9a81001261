/*
 * Builds drama home screens from the DJX SDK. createDramaHomeFragment assembles a detail config
 * with the nested unlock, ad and event listeners, wraps it in home-widget params, asks the SDK
 * factory for a widget and returns that widget's fragment. A lifecycle observer on the fragment
 * drops the widget from the shared list on ON_DESTROY. When unlocking, the unlock listener reads
 * its count back through getInstance(), so both counts come from the one shared instance. The ad
 * and event listeners hand every callback to their base classes unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.sdkbridge;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.IDJXWidgetFactory;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that builds drama home fragments and keeps each created widget in
 * widgets until its fragment is destroyed.
 */
public class DramaHomeManager {

    /**
     * A plain ArrayList with no locking, changed only by createDramaHomeFragment and the
     * ON_DESTROY observers it registers.
     */
    private List<IDJXWidget> widgets;
    /**
     * Episodes granted per unlock, read by UnlockListener each time it confirms; nothing in this
     * class changes it after construction.
     */
    private int unlockCount = 3;
    /**
     * Passed to DJXDramaDetailConfig.obtain as the free-episode count for every fragment built
     * here.
     */
    private int freeEpisodeCount = 10;

    /**
     * Private so the only instance comes from getInstance().
     */
    private DramaHomeManager() {
        widgets=new ArrayList<IDJXWidget>();
    }

    private static DramaHomeManager instance;

    /**
     * synchronized makes the null check and the creation one step, so threads calling at the same
     * time still get one shared instance; nothing ever clears it.
     */
    public static synchronized DramaHomeManager getInstance() {
        if (instance == null) {
            instance = new DramaHomeManager();
        }
        return instance;
    }

    /**
     * Returns null when DJXSdk.factory() returns null, so callers must handle a null fragment;
     * each call builds new listener objects and a new widget.
     */
    public Fragment createDramaHomeFragment() {
        // The unlock ad mode, the free-episode count and a fresh UnlockListener go into the
        // config; that listener sets how many episodes each unlock opens.
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(
                        DJXDramaUnlockAdMode.MODE_COMMON, getFreeEpisodeCount(),
                        new UnlockListener());
        // The favourite and like buttons and double-click are hidden on the player, and the ad and
        // event listeners only forward to base behaviour.
        config.adListener(new DramaAdListener())
                .listener(new DramaEventListener())
                .hideFavorButton(true)
                .hideDoubleClick(true)
                .hideLikeButton(true);
        // The home page is built with its page title and back button hidden.
        DJXWidgetDramaHomeParams params = DJXWidgetDramaHomeParams.obtain(config)
                .listener(new IDJXDramaHomeListener() {
                    // Left empty: a tapped drama is not acted on here.
                    @Override
                    public void onItemClick(DJXDrama djxDrama, @Nullable Map<String, Object> map) {

                    }
                })
                .showPageTitle(false)
                .showBackBtn(false);
        IDJXWidgetFactory djxSdkFactory = DJXSdk.factory();
        // With no factory the method returns before any widget is created or recorded.
        if(djxSdkFactory==null) return null;

        IDJXWidget widget = djxSdkFactory.createDramaHome(params);
        // The widget stays referenced here until its fragment is destroyed.
        widgets.add(widget);
        Fragment fragment = widget.getFragment();
        if (fragment != null) {
            // The observer captures this widget, so each fragment removes only its own entry from
            // the shared list.
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        widgets.remove(widget);
                        // Detaching itself on destroy means the removal runs once per fragment and
                        // the observer no longer references the widget or the manager.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
        return fragment;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    /**
     * Confirms every unlock request at once, with no UI of its own: unlockFlowStart answers with
     * the requested drama's id and unlockCount episodes, unlocked by ad.
     */
    public static class UnlockListener implements IDJXDramaUnlockListener {
        @Override
        public void unlockFlowStart(DJXDrama djxDrama, UnlockCallback unlockCallback,
                                    Map<String, ?> map) {
            // Arguments in order: drama id, episode count from the singleton (3 as initialised),
            // ad as the unlock method, then false, null, false and the default unlock mode type.
            unlockCallback.onConfirm(
                    new DJXDramaUnlockInfo(djxDrama.id, DramaHomeManager.getInstance().getUnlockCount(), DJXDramaUnlockMethod.METHOD_AD,
                            false, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT)
            );
        }

        /**
         * Nothing happens when the flow ends, whatever the error status.
         */
        @Override
        public void unlockFlowEnd(DJXDrama djxDrama, UnlockErrorStatus unlockErrorStatus, Map<String
                , ?> map) {
        }

        /**
         * Left empty, so customAdCallback is not called from here.
         */
        @Override
        public void showCustomAd(DJXDrama djxDrama, CustomAdCallback customAdCallback) {

        }
    }

    /**
     * Every override only calls super, so each ad event behaves exactly as in IDJXAdListener;
     * these methods are where ad logging or tracking would go.
     */
    public static class DramaAdListener extends IDJXAdListener {
        @Override
        public void onDJXAdRequest(Map<String, Object> map) {
            super.onDJXAdRequest(map);
        }

        @Override
        public void onDJXAdRequestSuccess(Map<String, Object> map) {
            super.onDJXAdRequestSuccess(map);
        }

        @Override
        public void onDJXAdRequestFail(int i, String s, Map<String, Object> map) {
            super.onDJXAdRequestFail(i, s, map);
        }

        @Override
        public void onDJXAdFillFail(Map<String, Object> map) {
            super.onDJXAdFillFail(map);
        }

        @Override
        public void onDJXAdShow(Map<String, Object> map) {
            super.onDJXAdShow(map);
        }

        @Override
        public void onDJXAdClicked(Map<String, Object> map) {
            super.onDJXAdClicked(map);
        }

        @Override
        public void onDJXAdPlayStart(Map<String, Object> map) {
            super.onDJXAdPlayStart(map);
        }

        @Override
        public void onDJXAdPlayPause(Map<String, Object> map) {
            super.onDJXAdPlayPause(map);
        }

        @Override
        public void onDJXAdPlayContinue(Map<String, Object> map) {
            super.onDJXAdPlayContinue(map);
        }

        @Override
        public void onDJXAdPlayComplete(Map<String, Object> map) {
            super.onDJXAdPlayComplete(map);
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            super.onSkippedVideo(map);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            super.onRewardVerify(map);
        }
    }

    /**
     * Every override defers to IDJXDramaListener, so playback, dialog and close events keep their
     * base behaviour.
     */
    public static class DramaEventListener extends IDJXDramaListener {
        @Override
        public void onDJXClose() {
            super.onDJXClose();
        }

        @Override
        public void onDJXVideoPlay(Map<String, Object> map) {
            super.onDJXVideoPlay(map);
        }

        @Override
        public void onDJXVideoPause(Map<String, Object> map) {
            super.onDJXVideoPause(map);
        }

        @Override
        public void onDJXVideoContinue(Map<String, Object> map) {
            super.onDJXVideoContinue(map);
        }

        @Override
        public void onDJXVideoOver(Map<String, Object> map) {
            super.onDJXVideoOver(map);
        }

        @Override
        public void onDJXVideoCompletion(Map<String, Object> map) {
            super.onDJXVideoCompletion(map);
        }

        @Override
        public void onUnlockDialogAction(String s, @Nullable Map<String, Object> map) {
            super.onUnlockDialogAction(s, map);
        }

        @Override
        public void onRewardDialogShow(@Nullable Map<String, Object> map) {
            super.onRewardDialogShow(map);
        }

        @Override
        public void onDurationChange(long l) {
            super.onDurationChange(l);
        }

        @Override
        public View createCustomView(ViewGroup viewGroup, @Nullable Map<String, Object> map) {
            // Any custom view comes only from the base class.
            return super.createCustomView(viewGroup, map);
        }
    }

}
