/*
 * Contract for an ad manager that is initialized with the Application and an ad source, can be
 * switched on or off, and drops listeners.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.app.Application;

import androidx.annotation.NonNull;

public interface AdManager2 {

    public void setEnabled(boolean enabled);

    void init(@NonNull Application application, @NonNull AdSource source);

    void removeListener(@NonNull ManagerListener listener);

    interface ManagerListener {

    }
}
