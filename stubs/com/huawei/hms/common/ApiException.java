package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

/** Stand-in for the Huawei HMS SDK (not available here): the error of an HMS call, with its status. */
public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusMessage());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
