// Stand-in for the DJX content SDK's drama home settings (com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams);
// the settings mean nothing without the drama service.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaHomeParams();
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        return this;
    }

    public DJXWidgetDramaHomeParams showPageTitle(boolean show) {
        return this;
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        return this;
    }
}
