/* Stand-in for the Huawei OBS transfer progress (not available here). */
package com.obs.services.model;

public class ProgressStatus {
    private final int transferPercentage;

    public ProgressStatus(int transferPercentage) {
        this.transferPercentage = transferPercentage;
    }

    public int getTransferPercentage() {
        return transferPercentage;
    }
}
