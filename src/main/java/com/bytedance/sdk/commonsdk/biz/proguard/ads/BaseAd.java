/*
 * Base for a single ad. It holds listeners, a tracker, an event reporter and the ad's name, type
 * and position, and passes each lifecycle event on to them. Subclasses call the protected notify
 * methods. Each one sends a message to the tracker and, when a reporter is set, reports the event
 * with the ad's details. Click, error and load also call every non-null listener. The tracker must
 * be set before any notify call, and the ad details must be set before a reporter sees an event.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.callbacks.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.report.AdInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.report.SupportApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAd {

    /**
     * Optional; while null, reportEvent sends nothing.
     */
    private SupportApplication eventReporter;
    private ResultCallback tracker;
    private boolean loaded = false;
    private String slotId;
    /**
     * Created lazily by addListener, so it stays null until the first add; every notifier checks
     * for null.
     */
    protected List<AdCallback> listeners;
    private boolean paused = false;
    private String i18n = null;
    protected AdInfo adInfo;
    private String appId;
    private String codeId2;

    // Reports an ad lifecycle event together with the ad's name, type and position.
    private void reportEvent(String type) {
        // Returning before adInfo is read means an ad with no reporter needs no details set.
        if (eventReporter == null) {
            return;
        }
        // adInfo must exist once a reporter is set; any of the three setAd*Value setters creates
        // it.
        String name = adInfo.getName();
        String adType = adInfo.getType();
        String adPos = adInfo.getPosition();

        // One specific name is swapped for another before it is reported.
        if ("reaper".equals(name)) {
            name = "yifan";
        }

        // Each detail goes out as a two-string key/value pair.
        eventReporter.report(type, new String[]{"adName", name}, new String[]{"adType", adType}, new String[]{"adPosition", adPos});
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    protected void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setTracker(ResultCallback tracker) {
        this.tracker = tracker;
    }

    /**
     * Empties the list but keeps it, so later adds reuse the same list.
     */
    public void clearListeners() {
        if(this.listeners!=null){
            this.listeners.clear();
        }
    }

    @Nullable
    public static Activity getActivity(Context cont) {
        Context context = cont;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }



    /**
     * The list is created even when the listener is null, which is then skipped; the same listener
     * added twice is notified twice.
     */
    public void addListener(AdCallback listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }

        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    /**
     * Only drops listeners; the loaded flag, tracker, reporter and ad details are kept.
     */
    public void reset() {
        clearListeners();
    }

    public String getTag() {
        return this.i18n;
    }

    @Nullable
    public String getAdName() {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getName();
    }

    @Nullable
    public String getAdType() {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getType();
    }

    protected ResultCallback getTracker() {
        return this.tracker;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Clearing the loaded flag lets the next notifyLoaded reach the tracker and listeners again.
     */
    public void attachView(ViewGroup container) {
        setLoaded(false);
    }

    /**
     * The tracker call sits outside the try, so a null tracker throws to the caller. A listener
     * exception ends the loop, skipping later listeners, and is printed, not rethrown.
     */
    protected void notifyClicked() {
        getTracker().onSuccess("AdClicked", "onAdCallbackClicked");
        reportEvent("adClick");
        if (this.listeners != null) {
            try {
                for (AdCallback listener : this.listeners) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifyError(String errorMsg) {
        // For errorMsg "timeout" the tracker gets "onAdCallbackError:timeout"; the steps then
        // follow notifyClicked: report, then listeners.
        getTracker().onSuccess("AdCallback", "onAdCallbackError:" + errorMsg);
        reportEvent("adError");
        if (this.listeners != null) {
            try {
                for (AdCallback listener : this.listeners) {
                    if (listener != null) {
                        listener.onError(errorMsg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifyLoaded() {
        // The report goes out on every call. The tracker and listeners hear about a load only
        // once, until the loaded flag is cleared by setLoaded(false) or attachView.
        reportEvent("adLoaded");
        if (!isLoaded()) {
            // Setting the flag before notifying means a listener that calls notifyLoaded again
            // gets no second notice.
            setLoaded(true);
            getTracker().onSuccess("AdCallback", "onAdCallbackLoaded");
            if (this.listeners != null) {
                try {
                    for (AdCallback listener : this.listeners) {
                        if (listener != null) {
                            listener.onLoad();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Request, rewarded and show go only to the tracker and reporter; listeners are not told of
     * them.
     */
    protected void notifyRequest() {
        getTracker().onSuccess("AdCallback", "onAdCallbackRequest:");
        reportEvent("adReq");
    }

    protected void notifyRewarded() {
        getTracker().onSuccess("AdCallback", "onAdCallbackRewarded:");
        reportEvent("adRewarded");
    }


    protected void notifyShow() {
        getTracker().onSuccess("AdCallback", "onAdCallbackShow:");
        reportEvent("adShow");
    }


    /**
     * Empty hooks for subclasses; the paused flag is set separately through setPaused.
     */
    public void onPause() {

    }

    public void onResume() {

    }

    public void setEventListener(SupportApplication listener) {
        eventReporter = listener;
    }

    public void setAppId(String appId) {
        this.appId= appId;
    }
    public void setSlotId(String slotId) {
        this.slotId= slotId;
    }


    public void setCodeId2(String codeId2) {
        this.codeId2=codeId2;
    }
    /**
     * Each of the three setters creates adInfo on first use, so they can be called in any order.
     */
    public void setAdNameValue(String name) {
        if (adInfo == null) {
            adInfo = new AdInfo();
        }
        adInfo.setName(name);
    }

    public void setAdTypeValue(String type) {
        if (adInfo == null) {
            adInfo = new AdInfo();
        }
        adInfo.setType(type);
    }
    public void setAdPositionValue(String type) {
        if (adInfo == null) {
            adInfo = new AdInfo();
        }
        adInfo.setPosition(type);
    }
}
