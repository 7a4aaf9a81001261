/* Stand-in for the Huawei OBS client settings (not available here); the local store needs none. */
package com.obs.services;

public class ObsConfiguration {
    private String endPoint;

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
    }

    public void setHttpsOnly(boolean httpsOnly) {
    }
}
