// Stand-in for the DJX content SDK's drama page settings (com.bytedance.sdk.djx.model.DJXDramaDetailConfig).
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {

    public final DJXDramaUnlockAdMode adMode;
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXAdListener adListener;
    public IDJXDramaListener listener;
    public boolean hideFavorButton;
    public boolean hideDoubleClick;
    public boolean hideLikeButton;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.adMode = adMode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode adMode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(adMode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) {
        this.hideFavorButton = hide;
        return this;
    }

    public DJXDramaDetailConfig hideDoubleClick(boolean hide) {
        this.hideDoubleClick = hide;
        return this;
    }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) {
        this.hideLikeButton = hide;
        return this;
    }
}
