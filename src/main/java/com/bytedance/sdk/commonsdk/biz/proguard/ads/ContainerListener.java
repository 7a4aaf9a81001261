/*
 * Callbacks told when a view is attached to or removed from a container at an index.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.view.ViewGroup;

public interface ContainerListener {


    void onViewAttached(ViewGroup container, int index);
    void onViewRemoved(ViewGroup container, int index);


}
