/* Stand-in for the Huawei OBS transfer progress listener (not available here). */
package com.obs.services.model;

public interface ProgressListener {
    void progressChanged(ProgressStatus status);
}
