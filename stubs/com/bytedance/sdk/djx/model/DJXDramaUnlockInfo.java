// Stand-in for the DJX content SDK's unlock answer (com.bytedance.sdk.djx.model.DJXDramaUnlockInfo); without the
// drama service nothing reads it.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock,
                              Object extra, boolean escapeVideo, DJXUnlockModeType type) {
    }
}
