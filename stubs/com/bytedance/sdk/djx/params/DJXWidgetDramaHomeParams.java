// Stand-in for the DJX content SDK's drama home settings (com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams).
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {

    public final DJXDramaDetailConfig detailConfig;
    public IDJXDramaHomeListener listener;
    public boolean showPageTitle = true;
    public boolean showBackBtn = true;

    private DJXWidgetDramaHomeParams(DJXDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
    }

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaHomeParams(detailConfig);
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXWidgetDramaHomeParams showPageTitle(boolean show) {
        this.showPageTitle = show;
        return this;
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        this.showBackBtn = show;
        return this;
    }
}
