/*
 * Renders a view into a given container at a given index.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.view.ViewGroup;

public interface ViewRenderer {


    void renderView(ViewGroup container, int index);


}
