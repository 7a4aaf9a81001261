// Stand-in for the DJX content SDK's drama page settings (com.bytedance.sdk.djx.model.DJXDramaDetailConfig); the
// settings mean nothing without the drama service.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

/**
 * Drops every setting given to obtain and to each setter and returns itself, whereas the SDK keeps
 * them.
 */
public class DJXDramaDetailConfig {

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig();
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) {
        return this;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        return this;
    }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) {
        return this;
    }

    public DJXDramaDetailConfig hideDoubleClick(boolean hide) {
        return this;
    }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) {
        return this;
    }
}
