// Stand-in for the DJX content SDK's widget factory (com.bytedance.sdk.djx.IDJXWidgetFactory).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

public interface IDJXWidgetFactory {

    IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);
}
