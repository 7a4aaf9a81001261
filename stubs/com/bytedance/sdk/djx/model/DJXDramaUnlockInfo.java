// Stand-in for the DJX content SDK's unlock answer (com.bytedance.sdk.djx.model.DJXDramaUnlockInfo).
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {

    public final long dramaId;
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    public final boolean cancelUnlock;
    public final Object extra;
    public final boolean escapeVideo;
    public final DJXUnlockModeType type;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock,
                              Object extra, boolean escapeVideo, DJXUnlockModeType type) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
        this.extra = extra;
        this.escapeVideo = escapeVideo;
        this.type = type;
    }
}
