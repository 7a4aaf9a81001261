/* Stand-in for the Huawei OBS download request (not available here). */
package com.obs.services.model;

public class GetObjectRequest {
    private final String bucketName;
    private final String objectKey;
    private ProgressListener progressListener;

    public GetObjectRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * The interval is ignored in this stub; the OBS SDK uses it to space calls to the progress
     * listener.
     */
    public void setProgressInterval(long progressInterval) {
    }
}
